/*
 * Gives each activity a view model whose class is read from the type argument on the activity's
 * direct superclass. The model is built by a factory that passes the Application and a new
 * DataSource.
 */
package com.ixberix.skinchat.ui.base

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.ixberix.skinchat.data.sources.DataSource
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {

    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Works only when the concrete activity names the model type directly, as in X :
        // BaseActivity<XViewModel>().
        @Suppress("UNCHECKED_CAST")
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // Every view model needs a public (Application, DataSource) constructor, or
            // getConstructor throws.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass
                    .getConstructor(Application::class.java, DataSource::class.java)
                    .newInstance(application, DataSource())
        }).get(type)
    }
}
