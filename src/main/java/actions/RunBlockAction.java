/*
 * Wraps a plain block as a suspend lambda that never suspends. Each launch calls invoke, which
 * makes a fresh instance through create and runs invokeSuspend at once, so the block has finished
 * before invoke returns.
 */
package actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body PlayerViewModel.setRepeatMode and setShuffleMode launch: runs the given block once.
 */
public final class RunBlockAction extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final Function0<Unit> block;

    public RunBlockAction(Function0<Unit> block, Continuation<? super RunBlockAction> completion) {
        // Arity 2 matches the two Function2 arguments, the scope and the continuation.
        super(2, (Continuation) completion);
        this.block = block;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new RunBlockAction(block, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((RunBlockAction) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the result passed in carries a failure; invoke passes Unit, so the block
        // runs.
        ResultKt.throwOnFailure(result);
        block.invoke();
        return Unit.INSTANCE;
    }
}
