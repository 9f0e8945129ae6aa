/*
 * Coroutine body, built as a two-argument SuspendLambda, that launches a job running
 * DeleteActionPlanData with the stored plan name and plan. invoke calls create to make a fresh
 * copy bound to the receiver scope and completion, then runs invokeSuspend on that copy. That
 * launches in the stored scope and returns the launched Job without waiting for it.
 */
package app.milestone.ui2;

import com.brivotra.android.milestone.model.ActionPlan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

final public class SavePlanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Set only by create; invokeSuspend reads it as the CoroutineScope to launch in.
	 */
	public Object scope;

	public SavePlanCoroutine(String planName, ActionPlan plan, Continuation continuation) {
		super(2, continuation);
		this.planName = planName;
		this.plan = plan;
	}

	@Override
	final public Continuation create(final Object value, final Continuation completion) {
		SavePlanCoroutine coroutine = new SavePlanCoroutine(this.planName, this.plan, completion);
		coroutine.scope = value;
		return coroutine;
	}

	@Override
	final public Object invoke(Object receiver, Object completion) {
		return ((SavePlanCoroutine)create((CoroutineScope)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	final public Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows when the resumed result is a failure, before any work starts.
		ResultKt.throwOnFailure(result);
		CoroutineScope coroutineScope = (CoroutineScope)this.scope;
		ActionPlan actionPlan = this.plan;
		String name = this.planName;
		return BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(Function2<Object, Object, Object>) (scope, completion) -> new DeleteActionPlanData(name, actionPlan).invoke((Continuation) completion));
	}

	public final String planName;
	public final ActionPlan plan;
}
