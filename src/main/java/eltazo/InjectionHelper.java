/*
 * Sets the fragment's stringProvider field to the given LanguageUseCase.
 */
package eltazo;

import app.source.LanguageUseCase;

public abstract class InjectionHelper {
	public static void setComponent(KotmVotingFragment fragment, LanguageUseCase component) {
		fragment.stringProvider = component;
	}
}
