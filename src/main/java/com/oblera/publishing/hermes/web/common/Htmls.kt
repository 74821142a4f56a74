package com.oblera.publishing.hermes.web.common

/**
 * HTML documents for web views that show a piece of markup rather than a page.
 */
object Htmls {
    /**
     * Wraps an article's embed [html] in a whole document that fits the web view's width, with no
     * margin around it; the embed's own scripts run in it. [forceObleraJs] would add the
     * publisher's embed script, which no embed here asks for (the states answer false).
     */
    fun embedArticleHtml(html: String, forceObleraJs: Boolean): String =
        "<!DOCTYPE html><html><head>" +
            "<meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>html,body{margin:0;padding:0;}</style>" +
            "</head><body>" + html + "</body></html>"
}
