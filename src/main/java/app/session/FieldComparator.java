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
        // If either value is all digits, both must parse as int and sort descending, e.g. "10"
        // before "9". Otherwise the strings sort ascending.
        if (TextUtils.isDigitsOnly(left.get(field)) || TextUtils.isDigitsOnly(right.get(field)))
        {
            Integer leftInt = Integer.valueOf( left.get(field));
            Integer rightInt = Integer.valueOf(right.get(field));
            return rightInt.compareTo(leftInt);
        }
        else {
            return ((String) left.get(field)).toString().compareTo( (String)right.get(field).toString());
        }
    }
}
