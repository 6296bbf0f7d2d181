package dropbox.backup;

/**
 * Fetches the signed-in account, emits it once, then completes.
 */
public final class FetchAccountCallable<T> implements uc.o_2<y4.c_2> {
    public final s4.a_2 client;

    @Override
    public final void a(uc.n_2<y4.c_2> emitter) throws l4.j_2 {
        y4.b_2 users = client.b;
        y4.c_2 account;
        try {
            s4.c_2 requestClient = users.a;
            String host = requestClient.b_4.a;
            q4.l_2 serializer = q4.l_2.b;
            // The route takes no argument, so null is passed, with one serializer for both
            // argument and error.
            account = requestClient.h(host, "2/users/get_current_account", null, false, serializer, y4.c_2.a_2.b, serializer);
        } catch (l4.p_2 e) {
            // Any error response is wrapped with the route name in its message.
            throw new l4.f_2(e.b, e.c,
                    "Unexpected error response for \"get_current_account\":" + e.a);
        }
        hd.d_2.a_2<y4.c_2> createEmitter = (hd.d_2.a_2) emitter;
        createEmitter.c(account);
        createEmitter.b();
    }

    public FetchAccountCallable(s4.a_2 client) {
        this.client = client;
    }
}
