/*
 * Downloads one backup file from the root of the linked Dropbox storage into a caller-supplied
 * output stream. As it copies, it emits the running byte count, and it completes when the copy
 * ends. Data goes from the response's input stream through a ProgressOutputStream, whose listener
 * forwards each count to the emitter. The output stream belongs to the caller and is not closed
 * here.
 */
package dropbox.backup;

import android.util.Log;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.util.IOUtil;
import com.dropbox.core.util.ProgressOutputStream;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class DownloadBackupCallable implements ObservableOnSubscribe<Long> {
    public final DbxClientV2 client;
    public final DropboxFile file;
    public final FileOutputStream outputStream;

    @Override
    public final void subscribe(ObservableEmitter<Long> emitter) throws IOException, DbxException {
        String filePath = "/" + file.getName();
        DbxDownloader<FileMetadata> downloadResponse = client.files().download(filePath);
        // called on download progress
        IOUtil.ProgressListener listener = new IOUtil.ProgressListener() {
            @Override
            public final void onProgress(long length) {
                Log.e("Dropbox", "outputStream = " + outputStream + ".a");
                emitter.onNext(length);
            }
        };
        // Writes go through ProgressOutputStream so the listener is told about progress while copying.
        ProgressOutputStream progressStream = new ProgressOutputStream(outputStream, listener);
        try {
            InputStream inputStream = downloadResponse.getInputStream();
            IOUtil.copyStreamToStream(inputStream, progressStream, new byte[16384]);
        } catch (IOUtil.WriteException e) {
            throw e.getCause();
        } catch (IOException e) {
            throw new NetworkIOException(e);
        } finally {
            downloadResponse.close();
        }
        Log.e("Dropbox", " finish");
        emitter.onComplete();
    }

    public DownloadBackupCallable(DbxClientV2 client, DropboxActivity activity, DropboxFile file, FileOutputStream outputStream) {
        this.client = client;
        this.file = file;
        this.outputStream = outputStream;
    }
}
