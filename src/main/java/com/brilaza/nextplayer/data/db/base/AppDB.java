/*
 * Declares the Room database with three abstract DAO getters, and a Room callback that holds a
 * Provider of the database and an application coroutine scope. When Room first creates the
 * database file it calls onCreate, which starts a coroutine in that scope and returns without
 * waiting for it.
 */
package com.brilaza.nextplayer.data.db.base;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.playlist.dao.PlayItemDao;
import app.playlist.dao.PlayVideoDao;
import app.playlist.dao.PlaylistDao;

import javax.inject.Provider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class AppDB extends RoomDatabase {
    public static final class Callback extends RoomDatabase.Callback {
        public final Provider<AppDB> database;
        public final CoroutineScope applicationScope;


        public Callback(Provider<AppDB> database, CoroutineScope applicationScope) {
            super();
            this.database = database;
            this.applicationScope = applicationScope;
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            // launch the onCreate block in the application scope
            BuildersKt.launch(applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateCallbackContinuation(null));
        }

        /**
         * Coroutine body started by onCreate. create makes a new instance for each start, and
         * invokeSuspend rethrows a failed resume result through throwOnFailure, otherwise
         * completing with Unit.
         */
        @DebugMetadata(c = "com.brilaza.nextplayer.data.db.base.AppDB$Callback$onCreate$1", f = "AppDB.kt", l = {}, m = "invokeSuspend")
        public static final class CreateCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


            public CreateCallbackContinuation(Continuation<? super CreateCallbackContinuation> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new CreateCallbackContinuation((Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object o, Object o2) {
                new CreateCallbackContinuation((Continuation) o2);
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                return unit;
            }
        }
    }

    /**
     * Implemented by the generated subclass, where each getter builds its DAO once and then
     * returns the cached instance.
     */
    public abstract PlayVideoDao getPlayVideoDao();

    public abstract PlaylistDao getPlaylistDao();

    public abstract PlayItemDao getPlayItemDao();
}
