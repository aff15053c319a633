/*
 * Base for presenters: attach stores the view, launch runs a subscription factory and keeps its
 * result, and detach disposes everything still running.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@Suppress("UNUSED")
abstract class BasePresenter<T : Any> {
    val disposables = CompositeDisposable()

    /**
     * Reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var view: T

    fun attach(view: T) {
        this.view = view
    }

    fun launch(f: () -> Disposable) {
        disposables.add(f())
    }

    fun detach() {
        disposables.clear()
    }
}
