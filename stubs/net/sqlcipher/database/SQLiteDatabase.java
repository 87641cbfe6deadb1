// Stand-in for SQLCipher: SQLiteDatabase, written for this project, not the vendor's code. Only the
// passphrase helper the app calls is here.
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

public final class SQLiteDatabase {

    private SQLiteDatabase() {
    }

    /** Returns the UTF-8 bytes of the passphrase. */
    public static byte[] getBytes(char[] passphrase) {
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(passphrase));
        byte[] bytes = new byte[encoded.remaining()];
        encoded.get(bytes);
        return bytes;
    }
}
