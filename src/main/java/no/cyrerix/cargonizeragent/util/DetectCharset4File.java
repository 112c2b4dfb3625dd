/*
 * Guesses a file's text encoding by trying each CharsetEnum entry in declaration order and keeping
 * the first one whose decoder accepts the bytes; UTF-8 is the fallback. Each attempt reopens the
 * file and decodes it in 512-byte chunks, and a chunk that fails to decode is logged.
 */
package no.cyrerix.cargonizeragent.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import no.cyrerix.cargonizeragent.client.CharsetEnum;

import org.apache.logging.log4j.LogManager;

public class DetectCharset4File {

    public DetectCharset4File() {
    }

    public Charset detectCharset(File f) {
        Charset charset = null;
        for (CharsetEnum charsetEnum : CharsetEnum.values()) {
            charset = detectCharset(f, Charset.forName(charsetEnum.getShortDescription()));
            if (charset != null) {
                break;
            }
        }
        // Reached when no entry matched, for example for an empty file or one that could not be
        // read.
        if (charset == null) {
            charset = Charset.forName(CharsetEnum.UTF8.getShortDescription());
        }
        return charset;

    }

    private Charset detectCharset(File f, Charset charset) {
        try {
            try (BufferedInputStream input = new BufferedInputStream(new FileInputStream(f))) {
                CharsetDecoder decoder = charset.newDecoder();
                decoder.reset();
                byte[] buffer = new byte[512];
                boolean identified = false;
                // The read runs before the identified check, so the loop stops right after the
                // first chunk that decodes cleanly, even if earlier chunks failed. An empty file
                // gives no chunk and so returns null.
                while (input.read(buffer) != -1 && !identified) {
                    identified = identify(buffer, decoder);
                }
                if (!identified) {
                    return null;
                }
            }
            return charset;
        } catch (IOException ex) {
            LogManager.getLogger(DetectCharset4File.class).fatal("Error detectCharset: {}", ex);
        }
        return null;
    }

    private boolean identify(byte[] bytes, CharsetDecoder decoder) {
        try {
            decoder.decode(ByteBuffer.wrap(bytes));
        } catch (CharacterCodingException ex) {
            LogManager.getLogger(DetectCharset4File.class).fatal("Error identify: {}", ex);
            return false;
        }
        return true;
    }

}
