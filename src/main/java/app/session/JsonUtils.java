package app.session;

import com.google.gson.Gson;

/**
 * Turns the entities passed between screens into JSON and back.
 */
public class JsonUtils
{
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
