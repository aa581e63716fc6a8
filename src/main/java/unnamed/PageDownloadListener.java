/*
 * Handles a download started in the WebView by working out a file name and then either handing the
 * download to the page or opening the URL outside the app. The name comes from the
 * Content-Disposition header, trying the extended filename* form, then a quoted filename, then a
 * bare one. Failing those, it is guessed from the URL and MIME type, and it is sanitized in either
 * case. blob: and data: URLs, and URLs that ServerNameValidator accepts for the configured server,
 * go to a page script; any other URL is passed to openExternalUrl.
 */
package unnamed;

import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.prisanor.app.MainActivity;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PageDownloadListener implements DownloadListener {
    public final MainActivity activity;

    public PageDownloadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Preconditions.checkNotNull(url);
        SafeRegex namePattern = ServerNameValidator.pattern;
        String fileNameFromHeader;
        // Leaving this block with break parsed keeps a name from the extended form and skips the
        // quoted and bare forms.
        parsed: {
            // The patterns match case-insensitively, so FILENAME*= and FILENAME= also match.
            if (contentDisposition != null && !StringUtils.isBlank(contentDisposition)) {
                // RFC 5987 form: filename*=charset'lang'encoded-value
                Pattern patternCompile = Pattern.compile("filename\\*\\s*=\\s*([^']*)'[^']*'([^;]+)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                Preconditions.checkExpressionValue(patternCompile, "compile(...)");
                Matcher matcher = patternCompile.matcher(contentDisposition);
                Preconditions.checkExpressionValue(matcher, "matcher(...)");
                RegexMatch match;
                if (!matcher.find(0)) {
                    match = null;
                } else {
                    match = new RegexMatch(matcher, contentDisposition);
                }
                if (match != null) {
                    // An empty charset part falls back to UTF-8; for
                    // filename*=UTF-8''report%20v2.pdf, group 1 is UTF-8 and group 2 decodes to
                    // report v2.pdf.
                    String charsetName = StringUtils.trim((String) ((MatchGroups) match.groupValues()).get(1)).toString();
                    String charset = charsetName.length() == 0 ? "UTF-8" : charsetName;
                    Object decoded;
                    try {
                        // A plus is escaped as %2B first because URLDecoder would otherwise turn
                        // it into a space, while in this form a plus is a literal character.
                        decoded = URLDecoder.decode(StringChecks.replace(
                                StringUtils.trim((String) ((MatchGroups) match.groupValues()).get(2)).toString(), "+", "%2B"), charset);
                    } catch (Throwable th) {
                        decoded = new ErrorResult(th);
                    }
                    // A decoding failure, such as an unknown charset or a bad percent sequence,
                    // leaves the name null so the quoted form is tried.
                    fileNameFromHeader = (String) (decoded instanceof ErrorResult ? null : decoded);
                    if (fileNameFromHeader != null) {
                        if (StringUtils.isBlank(fileNameFromHeader)) {
                            fileNameFromHeader = null;
                        }
                        if (fileNameFromHeader != null) {
                            break parsed;
                        }
                    }
                }
                // Inside the quotes any backslash-escaped character is allowed, so an escaped
                // quote does not end the value.
                Pattern patternCompile2 = Pattern.compile("filename\\s*=\\s*\"((?:\\\\.|[^\"\\\\])*)\"", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                Preconditions.checkExpressionValue(patternCompile2, "compile(...)");
                Matcher matcher2 = patternCompile2.matcher(contentDisposition);
                Preconditions.checkExpressionValue(matcher2, "matcher(...)");
                RegexMatch quotedMatch;
                if (!matcher2.find(0)) {
                    quotedMatch = null;
                } else {
                    quotedMatch = new RegexMatch(matcher2, contentDisposition);
                }
                if (quotedMatch != null) {
                    CharSequence charSequence = (CharSequence) ((MatchGroups) quotedMatch.groupValues()).get(1);
                    Pattern patternCompile3 = Pattern.compile("\\\\(.)");
                    Preconditions.checkExpressionValue(patternCompile3, "compile(...)");
                    Preconditions.checkParameter(charSequence, "input");
                    // Each backslash escape becomes the character it escapes, so a\"b.txt becomes
                    // a"b.txt. This value is not trimmed, and a blank one leaves the name null
                    // without trying the bare form.
                    fileNameFromHeader = patternCompile3.matcher(charSequence).replaceAll("$1");
                    Preconditions.checkExpressionValue(fileNameFromHeader, "replaceAll(...)");
                    if (StringUtils.isBlank(fileNameFromHeader)) {
                        fileNameFromHeader = null;
                    }
                } else {
                    // The bare value stops at a semicolon or a quote and is trimmed:
                    // filename=report.pdf; size=10 gives report.pdf.
                    Pattern patternCompile4 = Pattern.compile("filename\\s*=\\s*([^;\"]+)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                    Preconditions.checkExpressionValue(patternCompile4, "compile(...)");
                    Matcher matcher3 = patternCompile4.matcher(contentDisposition);
                    Preconditions.checkExpressionValue(matcher3, "matcher(...)");
                    RegexMatch plainMatch;
                    if (!matcher3.find(0)) {
                        plainMatch = null;
                    } else {
                        plainMatch = new RegexMatch(matcher3, contentDisposition);
                    }
                    if (plainMatch == null) {
                        fileNameFromHeader = null;
                    } else {
                        fileNameFromHeader = StringUtils.trim((String) ((MatchGroups) plainMatch.groupValues()).get(1)).toString();
                        if (StringUtils.isBlank(fileNameFromHeader)) {
                            fileNameFromHeader = null;
                        }
                    }
                }
            } else {
                fileNameFromHeader = null;
            }
        }
        // A header name is preferred; URLUtil.guessFileName is used only when none was found, and
        // both go through sanitizeFileName.
        String fileName = ServerNameValidator.sanitizeFileName(
                fileNameFromHeader == null ? URLUtil.guessFileName(url, null, mimeType) : fileNameFromHeader);
        boolean isBlob = StringChecks.startsWith(url, "blob:");
        MainActivity this_apply = this.activity;
        // Other URLs are handed to openExternalUrl when isServerUrl rejects them for the
        // configured server, and the method returns without telling the page.
        if (!isBlob && !StringChecks.startsWith(url, "data:")) {
            SafeRegex safeRegex = ServerNameValidator.pattern;
            ServerConfig serverConfig = this_apply.server;
            if (serverConfig == null) {
                Preconditions.throwUninitialized("server");
                throw null;
            }
            if (!ServerNameValidator.isServerUrl(url, serverConfig)) {
                this_apply.openExternalUrl(Uri.parse(url));
                return;
            }
        }
        // JSONObject.quote turns each value into a quoted, escaped string literal, so quotes or
        // backslashes in a name cannot break the script; a null MIME type is sent as an empty
        // string.
        String strQuote = JSONObject.quote(url);
        String strQuote2 = JSONObject.quote(fileName);
        String strQuote3 = JSONObject.quote(mimeType == null ? "" : mimeType);
        // The && guard makes the script do nothing when the page has not defined the download
        // hook.
        String script = SupportFunctions.appendAndBuild(new StringBuilder("window.__kridhaDownload && window.__kridhaDownload(")
                .append(strQuote).append(",").append(strQuote2).append(","), strQuote3, ")");
        WebView web = this_apply.webView;
        if (web == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        // The script's result is not needed, so no callback is passed.
        web.evaluateJavascript(script, null);
    }
}
