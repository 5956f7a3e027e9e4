/*
 * A queue of byte chunks: setByte adds chunks from any thread, and the reading thread works
 * through them in order, blocking while none are left.
 */
package nq.com.ahlibrary.utils;

import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Audio bytes handed in by setByte, read back in the same order; read waits until bytes arrive.
 */
class FileAudioInputStream extends InputStream {
    private final BlockingQueue<byte[]> chunks = new LinkedBlockingQueue<>();
    /**
     * Empty at first so the first read takes from the queue.
     */
    private byte[] chunk = new byte[0];
    private int pos;

    void setByte(byte[] bytes) {
        chunks.offer(bytes);
    }

    @Override
    public int read() {
        // A loop rather than one take, so empty chunks are skipped instead of ending the stream.
        while (pos == chunk.length) {
            try {
                chunk = chunks.take();
            } catch (InterruptedException e) {
                // An interrupt while waiting is the only way a read returns -1.
                return -1;
            }
            pos = 0;
        }
        return chunk[pos++] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (len == 0) {
            return 0;
        }
        int first = read();
        if (first < 0) {
            return -1;
        }
        b[off] = (byte) first;
        // After the first byte only the rest of the current chunk is copied, so it never waits
        // twice: 6 unread bytes and len 10 return 6.
        int n = Math.min(len - 1, chunk.length - pos);
        System.arraycopy(chunk, pos, b, off + 1, n);
        pos += n;
        return n + 1;
    }
}
