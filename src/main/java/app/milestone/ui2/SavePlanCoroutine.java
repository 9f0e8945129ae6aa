package app.milestone.ui2;

import com.brivotra.android.milestone.model.ActionPlan;

import continuations.Continuation;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import results.ResultUtils;

final public class SavePlanCoroutine extends SuspendLambda implements Function2 {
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
		// Each call creates and runs a new instance, so no instance is reused across calls.
		return ((SavePlanCoroutine)create((CoroutineScope)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	final public Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the resumed result is a failure, before anything is launched.
		ResultUtils.throwOnFailure(result);
		CoroutineScope coroutineScope = (CoroutineScope)this.scope;
		ActionPlan actionPlan = this.plan;
		String name = this.planName;
		// Starts a child job in the stored scope and returns the launcher's result.
		return CoroutineLauncher.launch(coroutineScope, null, null, new DeleteActionPlanData(name, actionPlan, null), 3);
	}

	public final String planName;
	public final ActionPlan plan;
}
