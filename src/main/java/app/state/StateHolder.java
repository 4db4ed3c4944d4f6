/*
 * Base class that stores one a_2 reference through final accessors; subclasses supply setProgress
 * and isActive.
 */
package app.state;

import mp.a_2;

public abstract class StateHolder {

    /**
     * Null until setState is first called.
     */
    private a_2 state;

    public final a_2 getState() {
        return state;
    }

    public final void setState(a_2 state) {
        this.state = state;
    }

    public abstract void setProgress(float value);

    public abstract boolean isActive();
}
