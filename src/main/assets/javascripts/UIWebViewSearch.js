// Find in page, section focus and page text for the app's HTML pages. The fragments call these
// through loadUrl("javascript:...") and read results back through the "MyHandler" bridge.
// Only standard DOM calls are used (getElementsByTagName, item, nodeType, insertBefore, ...).

// Number of matches marked by the last uiWebview_HighlightAllOccurencesOfString call.
var uiWebview_SearchResultCount = 0;

var HIGHLIGHT_COLOR = "background-color: yellow;";
var CURRENT_COLOR = "background-color: orange;";

function uiWebview_body() {
    return document.getElementsByTagName("body").item(0);
}

// Marks every case-insensitive occurrence of keyword in the page's text with a span whose id is
// uiWebviewHighlight_1, _2, ... in page order, and counts them.
function uiWebview_HighlightAllOccurencesOfString(keyword) {
    uiWebview_RemoveAllHighlights();
    if (keyword && uiWebview_body()) {
        uiWebview_HighlightAllOccurencesOfStringForElement(uiWebview_body(), ("" + keyword).toLowerCase());
    }
}

function uiWebview_HighlightAllOccurencesOfStringForElement(element, keyword) {
    if (element.nodeType == 3) {
        var node = element;
        while (true) {
            var value = "" + node.nodeValue;
            var idx = value.toLowerCase().indexOf(keyword);
            if (idx < 0) break;
            var span = document.createElement("span");
            uiWebview_SearchResultCount++;
            span.setAttribute("id", "uiWebviewHighlight_" + uiWebview_SearchResultCount);
            span.setAttribute("class", "uiWebviewHighlight");
            span.setAttribute("style", HIGHLIGHT_COLOR);
            span.appendChild(document.createTextNode(value.substr(idx, keyword.length)));
            var after = document.createTextNode(value.substr(idx + keyword.length));
            node.nodeValue = value.substr(0, idx);
            var parent = node.parentNode;
            parent.insertBefore(after, node.nextSibling);
            parent.insertBefore(span, after);
            node = after;
        }
    } else if (element.nodeType == 1) {
        var name = ("" + element.nodeName).toUpperCase();
        if (name == "SCRIPT" || name == "STYLE") return;
        // Children are read into an array first, since highlighting adds nodes while walking.
        var children = [];
        for (var i = 0; i < element.childNodes.length; i++) children.push(element.childNodes.item(i));
        for (var j = 0; j < children.length; j++) {
            uiWebview_HighlightAllOccurencesOfStringForElement(children[j], keyword);
        }
    }
}

// Puts the marked text back as plain text and resets the count.
function uiWebview_RemoveAllHighlights() {
    uiWebview_SearchResultCount = 0;
    for (var n = 1; ; n++) {
        var span = document.getElementById("uiWebviewHighlight_" + n);
        if (!span) break;
        var parent = span.parentNode;
        parent.insertBefore(document.createTextNode("" + span.textContent), span);
        parent.removeChild(span);
        parent.normalize();
    }
}

// Colours the match being stepped to and gives the one left its plain highlight back.
function changeColorOfCurrentHighlighetedSpan(currentId, previousId) {
    var previous = document.getElementById(previousId);
    if (previous) previous.setAttribute("style", HIGHLIGHT_COLOR);
    var current = document.getElementById(currentId);
    if (current) current.setAttribute("style", CURRENT_COLOR);
}

// Marks the chosen section heading (a0, a1, ...) and unmarks the one chosen before.
var uiWebview_FocusedSection = null;

function changefocus(spanId) {
    if (uiWebview_FocusedSection) {
        var old = document.getElementById(uiWebview_FocusedSection);
        if (old) old.removeAttribute("style");
    }
    var span = document.getElementById(spanId);
    if (span) {
        span.setAttribute("style", CURRENT_COLOR);
        uiWebview_FocusedSection = spanId;
    }
}

// Scrolls the section heading into view.
function focusSectionWithSpanId(spanId) {
    var span = document.getElementById(spanId);
    if (span && span.scrollIntoView) span.scrollIntoView();
}

// The page's text for reading aloud: one line per row, paragraph or line break.
function getText() {
    var lines = [];
    var line = "";
    function walk(node) {
        if (node.nodeType == 3) {
            line += node.nodeValue;
        } else if (node.nodeType == 1) {
            var name = ("" + node.nodeName).toUpperCase();
            if (name == "SCRIPT" || name == "STYLE") return;
            for (var i = 0; i < node.childNodes.length; i++) walk(node.childNodes.item(i));
            if (name == "BR" || name == "TR" || name == "P" || name == "DIV" || name == "TD" || name == "TH") {
                if (line.replace(/\s+/g, "") != "") lines.push(line.replace(/\s+/g, " ").replace(/^ | $/g, ""));
                line = "";
            }
        }
    }
    if (uiWebview_body()) walk(uiWebview_body());
    if (line.replace(/\s+/g, "") != "") lines.push(line.replace(/\s+/g, " ").replace(/^ | $/g, ""));
    return lines.join("\n");
}
