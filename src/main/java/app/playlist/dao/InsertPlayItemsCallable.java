package app.playlist.dao;

import java.util.concurrent.Callable;

import app.playlist.model.PlaylistItemEntity;
import kotlin.Unit;
import p1.g_2;
import s1.f_2;

// Updates the given playlist items one after another inside one transaction.
public class InsertPlayItemsCallable implements Callable<Unit> {

    public final PlayItemDaoImpl owner;

    public final PlaylistItemEntity[] items;

    public InsertPlayItemsCallable(PlayItemDaoImpl owner, PlaylistItemEntity[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public Unit call() {
        owner.database.a();
        owner.database.g();
        try {
            final g_2<PlaylistItemEntity> adapter = owner.updateAdapter;
            final f_2 stmt = adapter.a();
            try {
                // One statement is rebound and run once per item, in array order. If one update
                // throws, later items are not run and k() is skipped. An empty array reaches k()
                // without running any update.
                for (PlaylistItemEntity item : items) {
                    adapter.e(stmt, item);
                    stmt.n();
                }
            } finally {
                adapter.d(stmt);
            }
            owner.database.k();
            return Unit.INSTANCE;
        } finally {
            owner.database.h();
        }
    }
}
