package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * An initializer for a ViewModel.
 * @param T the view model that is initialized by this [ViewModelInitializer].
 * @property clazz the class of the ViewModel created by the [initializer] lambda.
 * @property initializer lambda that creates the instance of the ViewModel from the
 * [CreationExtras].
 */
public class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
