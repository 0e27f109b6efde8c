package app.playlist.dao;

import java.util.concurrent.Callable;

import app.playlist.model.PlayVideoEntity;
import kotlin.Unit;
import p1.h_2;
import s1.f_2;

// Inserts a single played video inside one transaction.
public class InsertVideoCallable implements Callable<Unit> {

    public final PlayVideoDaoImpl owner;
    public final PlayVideoEntity video;

    public InsertVideoCallable(PlayVideoDaoImpl owner, PlayVideoEntity video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public Unit call() {
        // k() runs only after I() returns. If binding or I() throws, the inner finally hands the
        // statement back first, then h() runs.
        owner.__db.a();
        owner.__db.g();
        try {
            final h_2<PlayVideoEntity> adapter = owner.__insertionAdapterOfPlayVideoEntity;
            final f_2 stmt = adapter.a();
            try {
                adapter.e(stmt, video);
                stmt.I();
            } finally {
                adapter.d(stmt);
            }
            owner.__db.k();
            return Unit.INSTANCE;
        } finally {
            owner.__db.h();
        }
    }
}
