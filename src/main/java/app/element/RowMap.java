/*
 * A HashMap from String to String under its own name, adding no fields or methods.
 */
package app.element;

import java.util.HashMap;

public class RowMap extends HashMap<String, String> {
}
