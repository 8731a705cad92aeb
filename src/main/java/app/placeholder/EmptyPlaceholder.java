/*
 * A public class with no fields, methods or declared constructor.
 */
package app.placeholder;

public class EmptyPlaceholder
{
}
