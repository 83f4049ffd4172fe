package com.quadafen.android.tveauthcomponent.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.Toast;

import com.quadafen.android.tveauthcomponent.component.UiElvisFakeDialogFragment;
import com.quadafen.android.tveauthcomponent.utils.pool.Pool;
import com.quadafen.android.tveauthcomponent.utils.pool.PoolObjectFactory;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

// This class recognizes the "finger" shake gesture that can request Elvis fake window
// for testing purposes
public class ShakeListener implements SensorEventListener {

    private static final String LOG_TAG = ShakeListener.class.getSimpleName();
    // Private reference for singleton instantiation
    private static ShakeListener instance = null;

    // Activity instance required for opening dialogs
    /* package */ static WeakReference<Activity> parentActivity = null;

    private boolean mIsProduction;

    public ShakeListener(
            SensorManager sensorManager,
            boolean isProduction)
    {

        mIsProduction = isProduction;
        ShakeListener.sensorManager = sensorManager;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);

    }

    // Sets the Activity and starts the ShakeListener
    public static void setParentActivity(Activity activity, boolean isProduction)
    {
        parentActivity = new WeakReference<>(activity);

        SensorManager sm = (SensorManager) activity.getApplicationContext().getSystemService(Activity.SENSOR_SERVICE);

        if (instance == null) {
            instance = new ShakeListener(sm, isProduction);
        }

        if (pool == null) {
            pool = new Pool<>(90, new PoolObjectFactory<DataPoint>() {
                @Override
                public DataPoint create() {
                    return new DataPoint();
                }

                @Override
                public void invalidate(DataPoint object) {
                    object.atTimeMilliseconds = 0;
                    object.x = 0;
                    object.y = 0;
                    object.z = 0;
                }

            });
        }

    }

    // Stops the sensors while no activity is resumed; the next setParentActivity starts them again
    public static void stop()
    {
        if (instance != null) {
            sensorManager.unregisterListener(instance);
            for (DataPoint dp: instance.dataPoints) {
                pool.returnObject(dp);
            }
            instance = null;
        }
    }

    long lastUpdate;
    List<DataPoint> dataPoints = new LinkedList<>();
    long lastShake = 0;
    float last_x = 0;
    float last_y = 0;
    float last_z = 0;

    static Pool<DataPoint> pool;
    static SensorManager sensorManager;

    private final float[] mValuesMagnet      = new float[3];
    private final float[] mValuesAccel       = new float[3];
    private final float[] mValuesOrientation = new float[3];
    private final float[] mRotationMatrix    = new float[9];


    @Override
    public void onSensorChanged(SensorEvent event) {

        Sensor sensor = event.sensor;
        switch (sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, mValuesMagnet, 0, 3);
                break;

            case Sensor.TYPE_ACCELEROMETER:

                System.arraycopy(event.values, 0, mValuesAccel, 0, 3);

                long curTime = System.currentTimeMillis();

                if ((lastShake != 0) && ((curTime - lastShake) < 1 * 1000)) {
                    break;
                }
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                if (last_x != 0 && last_y != 0 && last_z != 0 && (last_x != x || last_y != y || last_z != z)) {
                    DataPoint dp = pool.borrow();
                    dp.update(last_x-x, last_y-y, last_z-z, curTime);
                    dataPoints.add(dp);

                    //check shake every 100 ms
                    if (curTime - lastUpdate > 100) {

                        lastUpdate = curTime;

                        // update orientation
                        SensorManager.getRotationMatrix(mRotationMatrix, null, mValuesAccel, mValuesMagnet);
                        SensorManager.getOrientation(mRotationMatrix, mValuesOrientation);

                        double radToDegreeCoof = 180 / Math.PI;
                        //check orientation
                        if (Math.abs(mValuesOrientation[1]) * radToDegreeCoof > 75 ||
                                (Math.abs(mValuesOrientation[2]) * radToDegreeCoof > 75 &&
                                Math.abs(mValuesOrientation[2]) * radToDegreeCoof < 115)) {
                            checkForShake();
                        }

                        long cutOffTime = curTime - 1500;
                        while (dataPoints.size() > 0 && dataPoints.get(0).atTimeMilliseconds < cutOffTime) {
                            pool.returnObject(dataPoints.get(0));
                            dataPoints.remove(0);
                        }
                    }

                }
                last_x = x;
                last_y = y;
                last_z = z;
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    //Checks for the shake gesture
    public void checkForShake() {

        //Compute the phases of motion along each of the axes
        int x_pos = 0;
        int x_neg = 0;
        int x_dir = 0;

        int y_pos = 0;
        int y_neg = 0;
        int y_dir = 0;

        int z_pos = 0;
        int z_neg = 0;

        for (DataPoint dp: dataPoints) {
            //if the value is over 2, and its not already up, bump up the counter
            if (dp.x > 2 && x_dir < 1) { x_pos++; x_dir = 1; }

            //if the value is below -2, and its not already down, bump down the counter
            if (dp.x < -2 && x_dir > -1) { x_neg++; x_dir = -1; }

            //if the value is over 2, and its not already up, bump up the counter
            if (dp.y > 2 && y_dir < 1) { y_pos++; y_dir = 1;}

            //if the value is below -2, and its not already down, bump down the counter
            if (dp.y < -2 && y_dir > -1) { y_neg++; y_dir = -1;}
        }
        //If for any axis, there have been at least four motions in both directions, a shake is detected
        if ((x_pos >= 4 && x_neg >= 4) ||
            (y_pos >= 4 && y_neg >= 4) ||
            (z_pos >= 4 && z_neg >= 4))
        {
            lastShake = System.currentTimeMillis();
            last_x = 0;
            last_y = 0;
            last_z = 0;

            for (DataPoint dp: dataPoints) {
                pool.returnObject(dp);
            }
            dataPoints.clear();
            triggerShakeDetected();
        }

    }

    // Creates a single dialog on top of the parent activity for testing purposes
    protected void triggerShakeDetected()
    {

        if (!mIsProduction) {

            if (parentActivity != null) {
                Activity parent = parentActivity.get();
                if (parent != null) {

                    FragmentManager fragmentManager = parent.getFragmentManager();
                    Fragment tmp = fragmentManager.findFragmentByTag("TVE_ELVIS_FAKE_FRAGMENT");
                    if (tmp == null) {
                        Toast.makeText(parent, "Opening fake Elvis...", Toast.LENGTH_SHORT).show();
                        UiElvisFakeDialogFragment dialog = UiElvisFakeDialogFragment.getInstance();
                        fragmentManager.beginTransaction().add(dialog, "TVE_ELVIS_FAKE_FRAGMENT").commitAllowingStateLoss();

                    }
                }
            }
        }

    }

    static class DataPoint {
        public float x, y, z;
        public long atTimeMilliseconds;

        public DataPoint () {

        }

        public void update (float x, float y, float z, long atTimeMs) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.atTimeMilliseconds = atTimeMs;
        }


    }




}
