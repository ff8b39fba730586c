package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

/**
 * Equality and the hash both use exactly direction and origin, so equal rays always hash alike.
 */
public class Ray implements Serializable {

    static {
        new Vector3();
    }

    /**
     * The origin of the ray
     */
    public final Vector3 origin = new Vector3();

    /**
     * The unit length direction vector of the ray
     */
    public final Vector3 direction = new Vector3();

    /**
     * Constructor, sets the starting position of the ray and its normalized direction
     */
    public Ray(Vector3 origin, Vector3 direction) {
        // The fields are final, so the constructor fills the existing vectors instead of assigning
        // new ones.
        this.origin.set(origin);
        this.direction.set(direction);
        this.direction.nor();
    }

    public Ray() {
    }

    @Override
    public int hashCode() {
        final int prime = 73;
        int result = 1;
        result = prime * result + direction.hashCode();
        result = prime * result + origin.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // This is an exact class test: an instance of a subclass never equals a Ray, even with the
        // same vectors.
        if (obj == null || obj.getClass() != Ray.class) return false;
        Ray other = (Ray) obj;
        if (direction.equals(other.direction) && origin.equals(other.origin))
            return true;
        return false;
    }

    @Override
    public String toString() {
        return "ray [" + origin + ":" + direction + "]";
    }
}
