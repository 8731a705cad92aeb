/*
 * Builds EditTextWithDeleteButton from an attribute set that names its clear icon and hint. It
 * checks that the clear button's background comes from that drawable and that the button is gone
 * while the text is empty. Once text is typed the button shows, and clicking it empties the field
 * and hides the button again.
 */
package com.cynonex.hompathbase.customcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.cynonex.hompath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextWithDeleteButtonTest {
  @Test
  public void typingShowsTheClearButtonWhichClearsTheText() {
    // The empty Activity only supplies the context the control is built with.
    Activity screen = Robolectric.setupActivity(Activity.class);
    EditTextWithDeleteButton field = new EditTextWithDeleteButton(screen, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.clearButtonIcon, "@drawable/ic_clear").addAttribute(R.attr.hintText, "Find").build());
    assertEquals(R.drawable.ic_clear, shadowOf(field.clearButton.getBackground()).getCreatedFromResId());
    assertEquals(View.GONE, field.clearButton.getVisibility());

    field.editText.setText("arnica");
    assertEquals(View.VISIBLE, field.clearButton.getVisibility());

    field.clearButton.performClick();
    assertEquals("", field.editText.getText().toString());
    assertEquals(View.GONE, field.clearButton.getVisibility());
  }
}
