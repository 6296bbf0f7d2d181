/*
 * Looks up the current Dropbox account with the client when subscribed, emits it once and
 * completes; a DbxException from the lookup ends the stream as an error instead.
 */
package dropbox.backup;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FetchAccountCallable implements ObservableOnSubscribe<FullAccount> {
    public final DbxClientV2 client;

    @Override
    public final void subscribe(ObservableEmitter<FullAccount> emitter) throws DbxException {
        FullAccount account = client.users().getCurrentAccount();
        emitter.onNext(account);
        emitter.onComplete();
    }

    public FetchAccountCallable(DbxClientV2 client) {
        this.client = client;
    }
}
