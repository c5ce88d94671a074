/*
 * A Runnable, started on a new thread by ResourceLoader.loadImageAsync, that downloads a URL over
 * HTTP, reads the whole body and passes an Image made from it to the loader's onLoaded. A
 * SecurityException goes to the loader's listener when one is set, I/O errors are only printed,
 * and in both cases nothing is delivered.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

final class ImageLoader implements Runnable {
    private final String url;
    private final ResourceLoader target;

    ImageLoader(ResourceLoader target, String url) {
        this.target = target;
        this.url = url;
    }

    public final void run() {
        HttpConnection httpConnection = null;
        DataInputStream dataInputStream = null;
        byte[] buffer = null;
        try {
            // The URL must open as an HttpConnection; a ClassCastException is not caught here.
            httpConnection = (HttpConnection) Connector.open(this.url);
            dataInputStream = new DataInputStream(httpConnection.openInputStream());
            buffer = ImageLoader.readAll(dataInputStream);
        }
        catch (SecurityException securityException) {
            if (ResourceLoader.getListener(this.target) != null) {
                ResourceLoader.getListener(this.target).onSecurityError();
            }
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        finally {
            // Close failures are printed and do not block delivery of a body that was already
            // read.
            try {
                if (httpConnection != null) {
                    httpConnection.close();
                }
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
            if (buffer != null) {
                this.target.onLoaded(Image.createImage(buffer, 0, buffer.length));
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; an empty body gives a
     * zero-length array.
     */
    private static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int count;
        while ((count = inputStream.read(chunk)) != -1) {
            output.write(chunk, 0, count);
        }
        return output.toByteArray();
    }
}
