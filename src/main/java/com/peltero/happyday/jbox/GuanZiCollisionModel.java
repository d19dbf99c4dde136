package com.peltero.happyday.jbox;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import java.util.Random;

/**
 * jbox2d world of the jar. The world's y axis points down like the screen's, so gravity is
 * positive. Pixels and metres convert through RATIO dp per metre times the screen density.
 * <p>
 * createBody is called on the thread that adds diaries (the main thread) while the render thread
 * steps the world, so every access to the world is synchronized.
 */
public class GuanZiCollisionModel {
    private static final float RATIO = 50f;          // dp per metre
    private static final float GRAVITY = 10f;        // m/s², downwards
    private static final float TIME_STEP = 1f / 60f; // one frame
    private static final int VELOCITY_ITERATIONS = 10;
    private static final int POSITION_ITERATIONS = 8;
    private static final float WALL_HALF = 1f;       // half thickness of the walls, metres

    private static final float DENSITY = 1f;
    private static final float FRICTION = 0.3f;
    private static final float RESTITUTION = 0.4f;

    private final World world;
    private final Random random = new Random();
    /** Static body holding the ground and both side walls; replaced by each updateBounds. */
    private Body bounds;
    private float density = 1f;

    public GuanZiCollisionModel() {
        world = new World(new Vec2(0, GRAVITY));
    }

    public void setDensity(float density) {
        if (density > 0) {
            this.density = density;
        }
    }

    private float toMetre(float px) {
        return px / (RATIO * density);
    }

    private float toPixel(float metre) {
        return metre * RATIO * density;
    }

    /**
     * Ground just below the view and walls just outside its left and right edges. The walls reach
     * as far above the top as the view is tall, so bubbles pushed up fall back into the jar.
     */
    public synchronized void updateBounds(int w, int h) {
        if (bounds != null) {
            world.destroyBody(bounds);
            bounds = null;
        }
        float width = toMetre(w);
        float height = toMetre(h);
        BodyDef def = new BodyDef();
        def.type = BodyType.STATIC;
        bounds = world.createBody(def);

        PolygonShape ground = new PolygonShape();
        ground.setAsBox(width / 2 + 2 * WALL_HALF, WALL_HALF, new Vec2(width / 2, height + WALL_HALF), 0);
        bounds.createFixture(fixture(ground));

        PolygonShape left = new PolygonShape();
        left.setAsBox(WALL_HALF, height, new Vec2(-WALL_HALF, 0), 0);
        bounds.createFixture(fixture(left));

        PolygonShape right = new PolygonShape();
        right.setAsBox(WALL_HALF, height, new Vec2(width + WALL_HALF, 0), 0);
        bounds.createFixture(fixture(right));
    }

    /**
     * x, y is the top-left corner in pixels (as MyBitmap keeps it) and radius is in pixels; the
     * circle's center is placed at (x + radius, y + radius), moved sideways by up to half a radius
     * at random, so bubbles that all start at one point fall side by side rather than as one.
     */
    public synchronized Body createBody(float x, float y, float radius) {
        BodyDef def = new BodyDef();
        def.type = BodyType.DYNAMIC;
        float sideways = (random.nextFloat() - 0.5f) * radius;
        def.position.set(toMetre(x + radius + sideways), toMetre(y + radius));
        Body body = world.createBody(def);

        CircleShape circle = new CircleShape();
        circle.setRadius(toMetre(radius));
        body.createFixture(fixture(circle));
        return body;
    }

    private FixtureDef fixture(Shape shape) {
        FixtureDef def = new FixtureDef();
        def.shape = shape;
        def.density = DENSITY;
        def.friction = FRICTION;
        def.restitution = RESTITUTION;
        return def;
    }

    /**
     * {centerX, centerY} in pixels, or null when there is no body or it belongs to another world
     * (a bitmap from an earlier surface whose new body failed to bind).
     */
    public synchronized float[] getCoordinate(Body body) {
        if (body == null || body.getWorld() != world) {
            return null;
        }
        Vec2 position = body.getPosition();
        return new float[]{toPixel(position.x), toPixel(position.y)};
    }

    public synchronized void stepWorld() {
        world.step(TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    }
}
