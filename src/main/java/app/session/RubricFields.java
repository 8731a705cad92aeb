/*
 * Lists the two field names of a rubric row.
 */
package app.session;

public class RubricFields
{
    public static String [] rubricColumns = {"id", "rubric"};
};
