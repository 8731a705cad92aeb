package com.cynonex.hompathbase.temp.items;

/**
 * The app keeps one ItemRepository for its process, bound to the first context; Robolectric gives
 * each test a new application and database, so a test that lists through it starts with reset().
 */
public final class ItemRepositories {
  private ItemRepositories() {
  }

  public static void reset() {
    ItemRepository.instance = null;
  }
}
