package dropbox.backup;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;

/**
 * Deletes the backup named by file, then signals completion. It emits no items.
 */
public final class DeleteBackupCallable<T> implements uc.o_2<Void> {
    public final s4.a_2 client;
    public final DropboxFile file;

    @Override
    public final void a(uc.n_2<Void> emitter) throws l4.j_2 {
        w4.b_2 files = client.a;
        // Paths are root-relative, so "a.realm" becomes "/a.realm".
        String path = "/" + file.getName();
        w4.d_2 deleteArg = new w4.d_2(path, null);
        try {
            s4.c_2 requestClient = files.a;
            requestClient.h(requestClient.b_4.a, "2/files/delete_v2", deleteArg, false, w4.d_2.a_2.b, w4.g_2.a_2.b, w4.e_2.a_2.b);
        } catch (l4.p_2 e) {
            throw new w4.f_2("2/files/delete_v2", e.b, e.c, (w4.e_2) e.a);
        }
        ((hd.d_2.a_2) emitter).b();
    }

    public DeleteBackupCallable(s4.a_2 client, DropboxActivity activity, DropboxFile file) {
        this.client = client;
        this.file = file;
    }
}
