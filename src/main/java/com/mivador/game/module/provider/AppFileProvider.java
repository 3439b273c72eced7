/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.mivador.game.module.provider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
