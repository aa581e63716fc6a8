/*
 * Reads an NFC tag and turns its NDEF records into a link for the activity's server, or null,
 * which is posted to the activity's main handler. Each record is tried first as a URI, then as an
 * NFC Forum text record. The first trimmed value that is already a server URL is returned as is.
 * Failing that, the first value whose lower-case form matches the code pattern is returned as a
 * link built on the server's base URL.
 */
package unnamed;

import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import com.prisanor.app.MainActivity;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public final class NdefTagReader implements NfcAdapter.ReaderCallback {

    public final MainActivity activity;

    public NdefTagReader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        MainActivity activity = this.activity;
        // The tag is read on the calling thread; only the result, null included, is posted to the
        // main handler.
        String result = extractAndroidRecord(tag, activity.server);
        activity.mainHandler.post(new ArgRunnable(result, activity, 5));
    }

    private static String tryExtractUrl(NdefRecord record) {
        // A record the platform can turn into a non-blank URI wins; anything else falls through to
        // the text-record check.
        Uri uri = record.toUri();
        if (uri != null) {
            String uriStr = uri.toString();
            if (uriStr != null && !StringUtils.isBlank(uriStr)) {
                return uriStr;
            }
        }

        // TNF_WELL_KNOWN + RTD_TEXT
        if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN
                || !Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            return null;
        }

        byte[] payload = record.getPayload();
        if (payload.length == 0) return null;

        // payload[0] is sign-extended to an int, but the masks below use only its low bits, so the
        // sign does not matter.
        int statusByte = payload[0];
        // bit 7 selects the text charset
        Charset textEncoding = ((statusByte & 0x80) != 0) ? TextCharsets.UTF_16 : TextCharsets.UTF_8;
        // bits 0–5: length of the language code that precedes the text
        int langLength = statusByte & 0x3F;
        // A status of 0x02 with language en puts the text at offset 3; a 3-byte payload holds no
        // text and returns null.
        int textOffset = 1 + langLength;
        if (payload.length <= textOffset) return null;

        Object textResult;
        try {
            textResult = new String(payload, textOffset, payload.length - textOffset, textEncoding);
        } catch (Throwable e) {
            textResult = new ErrorResult(e);
        }
        // A decoding failure is caught and becomes null rather than being thrown.
        return textResult instanceof ErrorResult ? null : (String) textResult;
    }

    static String extractAndroidRecord(Tag tag, ServerConfig server) {
        Ndef ndef = Ndef.get(tag);
        // Tags without NDEF support yield null.
        if (ndef == null) return null;

        Object cached;
        try {
            // The cached message avoids tag I/O; the tag is connected and read only when no cached
            // message exists. The tag is closed even when the read fails; a failure on close is
            // ignored, so a message that was read is still used.
            cached = ndef.getCachedNdefMessage();
            if (cached == null) {
                ndef.connect();
                try {
                    cached = ndef.getNdefMessage();
                } finally {
                    try {
                        ndef.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable e) {
            cached = new ErrorResult(e);
        }
        // Any failure while reading, including connect, becomes an ErrorResult and then null.
        NdefMessage message = (NdefMessage) (cached instanceof ErrorResult ? null : cached);
        if (message == null) return null;

        for (NdefRecord record : message.getRecords()) {
            String raw = tryExtractUrl(record);
            if (raw == null) continue;

            String rawTrimmed = StringUtils.trim(raw).toString();
            if (rawTrimmed == null) continue;

            // Server URLs keep their original case; only values checked as codes are lower-cased.
            if (ServerNameValidator.isServerUrl(rawTrimmed, server)) {
                return rawTrimmed;
            }
            Locale root = Locale.ROOT;
            String lower = rawTrimmed.toLowerCase(root);

            // Bare codes are turned into a link on the configured server
            boolean matchesCode = ((Pattern) CodeFormat.holder.pattern).matcher(lower).matches();
            if (matchesCode) {
                // The lower-cased code is appended after /q/ to the server's base URL.
                return server.baseUrl(null) + "/q/" + lower;
            }
        }
        // Null when no record yields a usable value.
        return null;
    }
}
