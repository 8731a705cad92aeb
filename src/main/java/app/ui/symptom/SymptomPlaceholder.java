package app.ui.symptom;

/**
 * Has no fields or methods, so instances carry no state.
 */
class SymptomPlaceholder
{
}
