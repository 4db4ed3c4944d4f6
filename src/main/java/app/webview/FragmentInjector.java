/*
 * Injection contract for WebViewFragment; HiltBaseFragment calls it once per instance.
 */
package app.webview;

public interface FragmentInjector {
    void inject(WebViewFragment fragment);
}
