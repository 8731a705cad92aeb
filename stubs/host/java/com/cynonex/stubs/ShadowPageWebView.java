// Stand-in for the browser engine behind android.webkit.WebView (Chromium is not here): it runs a
// page's scripts and the app's "javascript:" URLs with Rhino over the page as jsoup parses it, so
// find in page, section focus, read aloud and the payment page reach the app's bridge objects as on
// a device. A form post (postUrl) loads the server's answer as the page.
package com.cynonex.stubs;

import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.WrapFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The page's DOM and script scope live as long as the page; a new page starts them afresh. */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
  private static final String ASSETS = "file:///android_asset/";
  @RealObject private WebView realWebView;
  private final Set<String> bridges = new LinkedHashSet<>();
  private Scriptable scope;
  private Document document;

  @Implementation
  @Override
  protected void addJavascriptInterface(Object object, String name) {
    super.addJavascriptInterface(object, name);
    bridges.add(name);
  }

  @Implementation
  @Override
  protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
      String historyUrl) {
    performSuccessfulPageLoadClientCallbacks(); // a loaded page reports onPageFinished, as in a browser
    super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    performNoPageLoadClientCallbacks(); // "javascript:" URLs load no page
    org.jsoup.nodes.Document page = Jsoup.parse(data == null ? "" : data);
    document = W3CDom.convert(page);
    Context cx = enter();
    try {
      scope = cx.initStandardObjects();
      ScriptableObject.putProperty(scope, "window", scope); // the global object, bridges included
      ScriptableObject.putProperty(scope, "document", Context.javaToJS(document, scope));
      for (org.jsoup.nodes.Element script : page.select("script")) {
        String src = script.attr("src");
        run(cx, src.isEmpty() ? script.data() : asset(baseUrl, src));
      }
    } finally {
      Context.exit();
    }
  }

  @Implementation
  @Override
  protected void loadUrl(String url) {
    super.loadUrl(url);
    if (scope != null && url.startsWith("javascript:")) {
      Context cx = enter();
      try {
        run(cx, url.substring("javascript:".length()));
      } finally {
        Context.exit();
      }
    }
  }

  /** Posts the form data to the address and loads the answer (after redirects) as the page. */
  @Implementation
  protected void postUrl(String url, byte[] postData) {
    try {
      HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
      http.setDoOutput(true);
      try (OutputStream out = http.getOutputStream()) {
        out.write(postData);
      }
      try (InputStream in = http.getInputStream()) {
        String answered = http.getURL().toString();
        loadDataWithBaseURL(answered, new String(in.readAllBytes(), StandardCharsets.UTF_8),
            "text/html", "UTF-8", answered);
      }
    } catch (IOException e) {
      System.err.println("page: " + url + ": " + e);
    }
  }

  private static Context enter() {
    Context cx = Context.enter();
    cx.setWrapFactory(new PageWrapFactory());
    cx.setOptimizationLevel(-1);
    cx.getWrapFactory().setJavaPrimitiveWrap(false);
    return cx;
  }

  /** A script error ends that script only, as in a browser; it is reported on System.err. */
  private void run(Context cx, String script) {
    for (String name : bridges) {
      ScriptableObject.putProperty(scope, name, Context.javaToJS(getJavascriptInterface(name), scope));
    }
    markIds();
    try {
      cx.evaluateString(scope, script, "page", 1, null);
    } catch (RhinoException e) {
      // Scrolling needs a screen, which there is none of here: the DOM has no scrollIntoView.
      if (!e.getMessage().contains("find function scrollIntoView")) {
        System.err.println("page script: " + e.getMessage());
      }
    }
    markIds();
  }

  /** The DOM finds elements by id only through attributes typed as ids. */
  private void markIds() {
    NodeList all = document.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++) {
      Element e = (Element) all.item(i);
      if (e.hasAttribute("id")) {
        e.setIdAttribute("id", true);
      }
    }
  }

  private String asset(String baseUrl, String src) {
    if (baseUrl == null || !baseUrl.startsWith(ASSETS)) {
      return "";
    }
    String path = baseUrl.substring(ASSETS.length()) + src;
    try (InputStream in = realWebView.getContext().getAssets().open(path)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (java.io.IOException e) {
      System.err.println("page script: no asset " + path);
      return "";
    }
  }

  /** Page scripts index node lists (list[i]) and read an element's loaded markup (innerHTML). */
  private static class PageWrapFactory extends WrapFactory {
    @Override
    public Scriptable wrapAsJavaObject(Context cx, Scriptable scope, Object object, Class<?> type) {
      if (!(object instanceof NodeList)) {
        return super.wrapAsJavaObject(cx, scope, object, type);
      }
      return new NativeJavaObject(scope, object, type) {
        @Override
        public Object get(int index, Scriptable start) {
          Object node = ((NodeList) javaObject).item(index);
          return node == null ? NOT_FOUND : Context.javaToJS(node, getParentScope());
        }

        @Override
        public Object get(String name, Scriptable start) {
          Object source = javaObject instanceof Element && name.equals("innerHTML")
              ? ((Element) javaObject).getUserData(W3CDom.SourceProperty) : null;
          return source instanceof org.jsoup.nodes.Element
              ? ((org.jsoup.nodes.Element) source).html() : super.get(name, start);
        }
      };
    }
  }
}
