/*
 * Implements the data binding Observable contract by hand on top of an AndroidViewModel. The
 * PropertyChangeRegistry is created on the first callback registration; until then, removal and
 * both notify methods return without doing anything.
 */
package com.peltero.happyday.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel implements Observable {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Lazily created under the instance lock; subclasses reach it only through the notify methods.
     */
    private transient PropertyChangeRegistry mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    public void notifyChange() {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        // Field id 0 is the data binding id for all properties, so every bound expression on this
        // object is re-evaluated.
        mCallbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
