package app.session;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.HashMap;

 class FieldComparator implements Comparator<HashMap< String, String >>
{
    String field;

    FieldComparator(String field)
    {
        this.field = field;
    }

    @Override
    public int  compare(HashMap<String, String> left, HashMap<String, String> right)   // Overridden method
    {
        // Non-empty all-digit values parse as int, sort descending (e.g. "10" before "9") and come
        // before every other value. Other values (empty, or missing as "") sort as strings, ascending.
        String leftValue = left.get(field) == null ? "" : left.get(field);
        String rightValue = right.get(field) == null ? "" : right.get(field);
        boolean leftNumber = !TextUtils.isEmpty(leftValue) && TextUtils.isDigitsOnly(leftValue);
        boolean rightNumber = !TextUtils.isEmpty(rightValue) && TextUtils.isDigitsOnly(rightValue);
        if (leftNumber && rightNumber)
        {
            Integer leftInt = Integer.valueOf(leftValue);
            Integer rightInt = Integer.valueOf(rightValue);
            return rightInt.compareTo(leftInt);
        }
        else if (leftNumber != rightNumber) {
            return leftNumber ? -1 : 1;
        }
        else {
            return leftValue.compareTo(rightValue);
        }
    }
}
