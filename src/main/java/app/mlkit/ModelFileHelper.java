/*
 * Keeps a model file provider and three package-name constants, for the translate, custom and base
 * model folders. All three are built from one format pattern.
 */
package app.mlkit;

import com.google.android.gms.common.internal.j_2;

import app.models.ModelFileProvider;

public class ModelFileHelper {
	
	private static final j_2 logger = new j_2("ModelFileHelper", "");
	
	/**
	 * Each constant expands to com.google.mlkit.<kind>.models, for example
	 * com.google.mlkit.translate.models.
	 */
	public static final String translateModelsPackage = String.format("com.google.mlkit.%s.models", "translate");	
	public static final String customModelsPackage = String.format("com.google.mlkit.%s.models", "custom");
	static final String baseModelsPackage = String.format("com.google.mlkit.%s.models", "base");
	
	private final ModelFileProvider fileProvider;

	public ModelFileHelper(ModelFileProvider fileProvider) {
		this.fileProvider = fileProvider;
	}
}
