/*
 * Gson type token for HashMap<String, String> that keeps its generics at runtime.
 */
package app.session;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap< String, String >> {
}
