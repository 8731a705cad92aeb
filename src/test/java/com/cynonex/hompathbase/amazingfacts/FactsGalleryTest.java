/*
 * Checks the photo-tip gallery: the grid screen that lists a folder's images and the full-screen
 * pager that swipes, zooms and shares them. The `tile` helper builds the intent the gallery tile
 * sends. `swipeLeft`, `pinchOut` and `twoFingers` synthesise raw MotionEvents, because Robolectric
 * does not draw and so produces no gestures by itself. After the swipe, the test pumps the looper
 * and `computeScroll` by hand until the pager settles.
 */
package com.cynonex.hompathbase.amazingfacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.amazingfacts.model.TouchImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FactsGalleryTest {
  /** The extras an Amazing facts tile (ArticlesGridClickListener) puts on its intent. */
  static Intent tile(Class<?> screen, String dir, String title) {
    // Package-private and static so that other tests can start the gallery screens with the same
    // extras.
    return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("dir_path", dir).putExtra("title", title);
  }

  @Test
  public void twoTilesShowTheirImagesAndAnImageOpensFullScreen() throws Exception {
    GridViewActivity facts = (GridViewActivity) AppLauncher.run(GridViewActivity.class, tile(GridViewActivity.class, "AmazingFacts", "Amazing Facts"));
    GridView grid = facts.findViewById(R.id.grid_view);
    assertEquals("Amazing Facts", facts.getTitle().toString());
    // The AmazingFacts folder yields three grid cells and the HealthTip folder two, so each tile
    // reads only its own folder.
    assertEquals(3, grid.getChildCount());
    assertNotNull(((ImageView) grid.getChildAt(2)).getDrawable());

    GridViewActivity health = (GridViewActivity) AppLauncher.run(GridViewActivity.class, tile(GridViewActivity.class, "HealthTip", "Health Tip"));
    assertEquals(2, ((GridView) health.findViewById(R.id.grid_view)).getChildCount());

    grid.getChildAt(1).performClick();
    // Tapping the second cell starts the viewer with the same folder and the cell's zero-based
    // position, 1.
    Intent open = shadowOf(facts).getNextStartedActivity();
    assertEquals(FullScreenViewActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("AmazingFacts", open.getStringExtra("dir_path"));
    assertEquals(1, open.getIntExtra("position", -1));
  }

  @Test
  public void fullScreenPagesZoomsAndShares() throws Exception {
    FullScreenViewActivity viewer = (FullScreenViewActivity) AppLauncher.run(FullScreenViewActivity.class,
        tile(FullScreenViewActivity.class, "AmazingFacts", "Amazing Facts").putExtra("position", 1));
    ViewPager pager = viewer.findViewById(R.id.pager);
    assertEquals(1, pager.getCurrentItem());
    // `assetPath` follows the current page: position 1 maps to "fact_2.png".
    assertEquals("Files/PhotoTips/AmazingFacts/fact_2.png", viewer.assetPath);

    swipeLeft(pager);
    for (int frame = 0; frame < 30; frame++) { // the redraws that run the pager's scroll (Robolectric draws nothing)
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      // Each pass advances the looper 20 ms and then steps the scroller; 30 passes give 600 ms,
      // enough for the settle animation to finish.
      pager.computeScroll();
    }
    // A swipe toward the left moves forward one page, from 1 to 2, and `assetPath` becomes
    // "fact_3.png".
    assertEquals(2, pager.getCurrentItem());
    assertEquals("Files/PhotoTips/AmazingFacts/fact_3.png", viewer.assetPath);

    TouchImageView image = findShown(pager);
    float[] before = values(image);
    pinchOut(image);
    // Index 0 of the 3x3 matrix is the horizontal scale; a pinch-out must raise it by more than
    // half.
    assertTrue(values(image)[0] > before[0] * 1.5f);

    shadowOf(viewer).clickMenuItem(R.id.action_share);
    Intent chooser = shadowOf(viewer).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The shared image is sent as a content URI from the app's own provider authority.
    assertEquals("com.cynonex.hompath.provider", stream.getAuthority());
    assertTrue(stream.getPath().endsWith("sample_wallpaper.png"));
  }

  /**
   * The page on screen is the pager child whose left edge equals the pager's horizontal scroll.
   */
  private static TouchImageView findShown(ViewPager pager) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i).findViewById(R.id.imgDisplay);
    }
    throw new AssertionError("no page shown");
  }

  private static float[] values(ImageView image) {
    float[] v = new float[9];
    image.getImageMatrix().getValues(v);
    return v;
  }

  /**
   * Drags from 90% of the width to 10% along the vertical middle. The eight moves step 10% of the
   * width each, 10 ms apart, so the fling is fast enough for the pager to change page.
   */
  private static void swipeLeft(ViewPager pager) {
    long t = SystemClock.uptimeMillis();
    int y = pager.getHeight() / 2, w = pager.getWidth();
    pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
    for (int i = 1; i <= 8; i++) {
      pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
    }
    pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
  }

  /** Two fingers moving apart over the image. */
  private static void pinchOut(TouchImageView image) {
    long t = SystemClock.uptimeMillis();
    float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
    image.dispatchTouchEvent(twoFingers(t, t, MotionEvent.ACTION_DOWN, 1, cx, cy, 90));
    // The second finger goes down as a POINTER_DOWN whose pointer index (1) is shifted into the
    // action, which marks it as a separate pointer.
    image.dispatchTouchEvent(twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, 90));
    for (int i = 1; i <= 5; i++) {
      image.dispatchTouchEvent(twoFingers(t, t + 10 + 10 * i, MotionEvent.ACTION_MOVE, 2, cx, cy, 90 + 20 * i));
    }
    // Lifts pointer index 1 first and then sends the final UP for the remaining finger, matching
    // the order Android delivers.
    image.dispatchTouchEvent(twoFingers(t, t + 80, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, 190));
    image.dispatchTouchEvent(twoFingers(t, t + 90, MotionEvent.ACTION_UP, 1, cx, cy, 190));
  }

  /**
   * Places `count` finger pointers on one horizontal line, pointer 0 at cx - half and pointer 1 at
   * cx + half. With count 1 only the left finger exists.
   */
  private static MotionEvent twoFingers(long down, long t, int action, int count, float cx, float cy, float half) {
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      props[i] = new MotionEvent.PointerProperties();
      props[i].id = i;
      props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = cx + (i == 0 ? -half : half);
      coords[i].y = cy;
      coords[i].pressure = 1;
      coords[i].size = 1;
    }
    // After the pointer arrays come meta state 0, button state 0, x and y precision 1, then device
    // id, edge flags, source and flags all 0.
    return MotionEvent.obtain(down, t, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }
}
