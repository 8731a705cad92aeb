/*
 * Drives the payment screens under Robolectric for a registered user whose preferences hold a CD
 * key and a product key. It checks that an EMI instalment and a product order both come back
 * unpaid, and that the buy form refuses an empty name. The @Before step starts LicenseServer and
 * clears StoreServer.paid before any screen is opened. Each test then polls with waitFor, which
 * settles the activity until its condition holds or the tries run out.
 */
package com.cynonex.hompathbase.ccavenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import app.session.AppPreferences;
import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.payments.BuyProductActivity;
import com.cynonex.hompathbase.payments.EmiChart;
import com.cynonex.stubs.LicenseServer;
import com.cynonex.stubs.StoreServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

  @Before
  public void registeredEmiUser() throws Exception {
    LicenseServer.start();
    // StoreServer.paid is a static field, so it is reset here; otherwise its value would carry
    // over from one test to the next.
    StoreServer.paid = false;
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setCdKey("CD-1");
    prefs.setProductKey("PK-1");
  }

  /**
   * Runs at most 50 settle rounds and stops early once done turns true. It returns quietly when
   * the limit is reached, so the assertions after it are what fail on a timeout.
   */
  static void waitFor(Activity screen, BooleanSupplier done) throws Exception {
    for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
      AppLauncher.settle(screen);
    }
  }

  @Test
  public void emiPartPaymentIsAnsweredUnpaid() throws Exception {
    EmiChart chart = (EmiChart) AppLauncher.run(EmiChart.class, null);
    TableLayout table = chart.findViewById(R.id.tbl_emi_chart);
    // The chart is filled asynchronously, so the test waits for three rows before reading the
    // status of the first row.
    waitFor(chart, () -> table.getChildCount() == 3);
    TextView status = table.getChildAt(0).findViewById(R.id.status);
    assertEquals("Pay", status.getText().toString());

    status.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    WebViewActivity payment = Robolectric.buildActivity(WebViewActivity.class,
        shadowOf(chart).getNextStartedActivityForResult().intent).setup().get();
    WebView web = payment.findViewById(R.id.webview);
    // the gateway lands on the app's redirect address; the app's script hands its page to HTMLOUT
    waitFor(payment, () -> payment.isFinishing());
    // The order id and the non-empty encrypted data come from the request the screen built. The
    // last URL being the javascript: call shows the page was handed to HTMLOUT before the declined
    // toast and the RESULT_CANCELED result.
    assertEquals("2001", payment.orderId);
    assertFalse(payment.encryptedData.isEmpty());
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML"));
    assertEquals("Transaction Declined!", ShadowToast.getTextOfLatestToast());
    assertTrue(payment.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
  }

  @Test
  public void buyProductOrderIsAnsweredUnpaid() throws Exception {
    Activity buy = AppLauncher.run(BuyProductActivity.class, null);
    ((EditText) buy.findViewById(R.id.txt_name)).setText("Dr A");
    ((EditText) buy.findViewById(R.id.txt_email)).setText("a@example.com");
    ((EditText) buy.findViewById(R.id.txt_contact)).setText("5550100");
    ((RadioButton) buy.findViewById(R.id.rb_emi)).setChecked(true);
    // The response is only printed, so System.out is swapped for an auto-flushing buffer that can
    // be polled. The finally block puts the old stream back even if the click throws.
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream out = System.out;
    System.setOut(new PrintStream(printed, true));
    try {
      buy.findViewById(R.id.btnPay).performClick();
      // Polls until some printed text mentions "Status", then checks that the printed JSON holds
      // the Unpaid pair.
      waitFor(buy, () -> printed.toString().contains("Status"));
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("\"Status\":\"Unpaid\""));
  }

  @Test
  public void buyProductNeedsName() throws Exception {
    Activity buy = AppLauncher.run(BuyProductActivity.class, null);
    // All fields are still empty, so the name check is the first to refuse and sets the latest
    // toast.
    buy.findViewById(R.id.btnPay).performClick();
    assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
  }
}
