/*
 * Built once, at class initialisation: an array indexed by ValueOfInterestCategory ordinal,
 * holding case numbers 1 to 4.
 */
package app.milestone.ui2;

import com.brivotra.android.milestone.model.ValueOfInterestCategory;

// Switch lookup table mapping ValueOfInterestCategory ordinals to case labels.
public abstract class ValueOfInterestCategoryMap {

	public static final int[] $SwitchMap$com$mine$android$milestone$model$ValueOfInterestCategory;

	static {
		// Sized to all constants; any constant left unset keeps 0, meaning no case.
		int[] caseLabels = new int[ValueOfInterestCategory.values().length];
		// A constant missing at run time leaves its slot 0 instead of failing initialisation.
		try {
			caseLabels[ValueOfInterestCategory.CATEGORY1.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			caseLabels[ValueOfInterestCategory.CATEGORY2.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			caseLabels[ValueOfInterestCategory.CATEGORY3.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			caseLabels[ValueOfInterestCategory.CATEGORY4.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$mine$android$milestone$model$ValueOfInterestCategory = caseLabels;
	}
}
