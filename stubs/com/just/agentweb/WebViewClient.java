// Stand-in for AgentWeb's WebViewClient: the client type AgentWeb's builder takes.
package com.just.agentweb;

/**
 * A page's client; AgentWeb passes the WebView's page and error callbacks on to it.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
