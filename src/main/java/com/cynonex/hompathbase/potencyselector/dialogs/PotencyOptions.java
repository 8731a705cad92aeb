/*
 * Static shared state for the potency wizard: one map of answers keyed by field tag, plus fixed
 * label arrays that those answers index into. Because every field is static, answers carry over
 * from form to form until the process ends or something clears the map. An answer stored as an
 * index only has meaning against the array it was picked from, so reordering or inserting labels
 * changes what earlier answers mean.
 */
package com.cynonex.hompathbase.potencyselector.dialogs;

import java.util.HashMap;

/**
 * The wizard's answers, kept across its forms under each field's tag (an Integer index, an
 * ArrayList of indexes, or 1 for a ticked box), and the option lists those indexes point into.
 */
public class PotencyOptions {
    /**
     * Values are typed as Object, so each reader must cast to whichever shape its tag was stored
     * with.
     */
    public static HashMap<String, Object> selections = new HashMap<>();

    public static String[] ageGroups = {"Infant", "Child", "Adult", "Elderly"};
    public static String[] occupations = {"Desk work", "Manual work", "Other"};
    public static String[] sensitivities = {"Low", "Moderate", "High"};
    public static String[] mentalStates = {"Weak", "Normal", "Strong"};
    public static String[] strengthLevels = {"Weak", "Average", "Strong"};
    public static String[] vitalityStates = {"Poor", "Fair", "Good"};
    public static String[] nutritionLevels = {"Poor", "Fair", "Good"};
    public static String[] responseLevels = {"Low", "Medium", "High"};
    public static String[] diseaseStages = {"Early", "Middle", "Late"};
    public static String[] remedySources = {"Plant", "Mineral", "Animal", "Other"};
    public static String[] activityStates = {"Active", "Inactive"};
    public static String[] provingStatuses = {"Proved", "Partly proved", "Not proved"};
    public static String[] severities = {"Mild", "Moderate", "Severe"};
    public static String[] miasmCategories = {"Psora", "Sycosis", "Syphilis", "Mixed"};
    /**
     * Holds the same four labels as miasmCategories but is a separate array, so an edit to one
     * does not reach the other.
     */
    public static String[] miasmChoices = {"Psora", "Sycosis", "Syphilis", "Mixed"};
    public static String[] mindLevels = {"Intellect", "Emotion", "Will"};
    public static String[] scopes = {"Local", "Regional", "General"};
    /**
     * This is mindLevels with a fourth entry, so indexes 0 to 2 mean the same in both arrays.
     */
    public static String[] mentalLevelsWithSpiritual = {"Intellect", "Emotion", "Will", "Spiritual"};
    public static String[] scopeTypes = {"Local", "Regional", "General"};
    public static String[] treatmentAims = {"Gentle", "Moderate", "Strong"};
}
