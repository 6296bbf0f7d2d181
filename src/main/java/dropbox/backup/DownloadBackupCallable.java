package dropbox.backup;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

/**
 * Streams the named backup into outputStream and emits each length the progress listener reports.
 * It completes once the copy ends.
 */
public final class DownloadBackupCallable<T> implements uc.o_2<Long> {
    public final s4.a_2 client;
    public final DropboxFile file;
    public final FileOutputStream outputStream;

    @Override
    public final void a(uc.n_2<Long> emitter) throws IOException, l4.j_2 {
        l4.i_2 downloadResponse;
        w4.b_2 files = client.a;
        String filePath = "/" + file.getName();
        w4.j_2 downloadArg = new w4.j_2(filePath, null);
        // No extra request headers are sent with the download.
        List<n4.a_2.a_3> headers = Collections.emptyList();
        try {
            s4.c_2 requestClient = files.a;
            downloadResponse = requestClient.b(requestClient.b_4.b_4, "2/files/download", downloadArg, false, headers, w4.j_2.a_2.b, w4.o_2.a_2.b, w4.k_2.a_2.b);
        } catch (l4.p_2 e) {
            throw new w4.l_2("2/files/download", e.b, e.c, (w4.k_2) e.a);
        }
        // called on download progress
        r4.b_2.c_2 listener = new r4.b_2.c_2() {
            @Override
            public final void a(long length) {
                Log.e("Dropbox", "outputStream = " + outputStream + ".a");
                uc.n_2 it = emitter;
                Long valueOf = length;
                ((hd.d_2.a_2) it).c(valueOf);
            }
        };
        // Writes go through r4.c_2 so the listener is told about progress while copying.
        r4.c_2 progressStream = new r4.c_2(outputStream, listener);
        try {
            InputStream inputStream2 = downloadResponse.b();
            // Copies through a 16384-byte (16 KiB) buffer.
            r4.b_2.a(inputStream2, progressStream, new byte[16384]);
        } catch (r4.b_2.f_2 e) {
            throw e.getCause();
        } catch (IOException e2) {
            throw new l4.s_2(e2);
        } finally {
            // The response is closed on every path, including when the copy throws.
            downloadResponse.close();
        }
        Log.e("Dropbox", " finish");
        ((hd.d_2.a_2) emitter).b();
    }

    public DownloadBackupCallable(s4.a_2 client, DropboxActivity activity, DropboxFile file, FileOutputStream outputStream) {
        this.client = client;
        this.file = file;
        this.outputStream = outputStream;
    }
}
