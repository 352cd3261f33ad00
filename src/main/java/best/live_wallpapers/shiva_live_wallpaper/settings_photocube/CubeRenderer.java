/*
 * Draws each wallpaper frame: a flat background quad, a textured cube spinning at depth z, and
 * seven particle sprites. Each particle drifts outward while growing and restarts near the centre
 * once it passes a bound. Settings and touch reach the renderer as static flags on GLExample.
 * onDrawFrame polls these flags, acts on them and clears them, so texture reloads run inside the
 * draw call, where a gl handle is at hand. onSurfaceCreated loads the three textures and reads the
 * cube size preference, and onSurfaceChanged sets the viewport and projection; both are expected
 * before frames are drawn.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLU;
import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.GLExample;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CubeRenderer implements GLWallpaperService.Renderer
{
    /**
     * Each particle has its own x, y offset and scale. Scale starts at 0, so a particle grows from
     * nothing after every restart.
     */
    private float xpos=0.2f;
    private float ypos=0.0f;

    private float xpos1=0.2f;
    private float ypos1=0.0f;

    private float scaleval=0.0f;
    private float scaleval1=0.0f;

    private float xpos2=0.2f;
    private float ypos2=0.0f;
    private float scaleval2=0.0f;

    private float xpos3=0.2f;
    private float ypos3=0.0f;
    private float scaleval3=0.0f;

    private float xpos4=0.2f;
    private float ypos4=0.0f;
    private float scaleval4=0.0f;

    private float xpos5=0.2f;
    private float ypos5=0.0f;
    private float scaleval5=0.0f;

    private float xpos6=0.2f;
    private float ypos6=0.0f;
    private float scaleval6=0.0f;


    /**
     * The cube_size values "0", "1" and "2" map to 0.3, 0.5 and 0.8.
     */
    private float cubescalefactor=0.5f;
    private float xspeed=1.0f,yspeed=2.0f;


    public static  float TOUCH_SCALE =0.2f;
    public float angle = 0.0f;
    /**
     * Static, so xrot and yrot are shared by all renderer instances; onDrawFrame adds the speeds
     * to them every frame.
     */
    public static float oldX, oldY, xrot, yrot;

    /**
     * The cube's depth; a drag along the top tenth of the screen zooms by changing it.
     */
    public static float z=-5.0f;
    private Context context;
    private BackgroundTexture square;
    private CubeTexture cube;
    private CubeParticles particle;

    public int count;

    SharedPreferences preferences;
    public static GL10 surfaceGl;



    public CubeRenderer()
    {
         this(GLExample.context, null);
    }

    /**
     * The editor's preview (CubeRendererA) hands its own context and the picture for the
     * background; null keeps GLExample.bgBitmap.
     */
    protected CubeRenderer(Context context, Bitmap picture)
    {
         square = new BackgroundTexture();
         square.picture = picture;
         cube = new CubeTexture();
         particle = new CubeParticles();
         this.context= context;
         preferences= PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {

        // Restart each particle once it has drifted out of view
        if(xpos>2.0f) {scaleval = 0.0f; xpos = 0.2f; ypos=0.0f;}
        if(xpos1<-2.0f) {scaleval1 = 0.0f; xpos1=0.2f; ypos1=0.0f;}


        // Particle 2 moves 0.01 in x per frame, so from 0.2 it passes 1.0 after about 80 frames,
        // when its scale is near 0.8.
        if(xpos2>1.0f) {scaleval2 = 0.0f; xpos2=0.2f; ypos2=0.0f;}
        if(xpos3<-2.0f) {scaleval3 = 0.0f; xpos3=0.2f; ypos3=0.0f;}

        if(xpos4<-2.0f) {scaleval4 = 0.0f; xpos4=0.2f;ypos4=0.0f;}
        if(xpos5>2.0f) {scaleval5= 0.0f;  xpos5=0.2f;ypos5=0.0f;}

        // Particle 6 only falls, 0.03 per frame, so it restarts after about 100 frames.
        if(ypos6<-3.0f) {scaleval6=0.0f; xpos6=0.2f;ypos6=0.0f;}


        // Any of these flags means the cube images changed. The flags are cleared right after the
        // reload so it runs once per change.
        if(GLExample.visibilityChanged||GLExample.frameChanged||GLExample.singlepic)
        {
            cube.loadGLTexture(gl,context);
            GLExample.visibilityChanged=false;
            GLExample.frameChanged=false;
            GLExample.singlepic=false;
        }
        if(GLExample.starselect) {particle.loadGLTexture(gl,context); GLExample.starselect=false;}

        // A value other than "0", "1" or "2" keeps the current scale, but the flag is still
        // cleared.
        if(GLExample.cubesize) { switch (GLExample.cubesizeval){
            case "0": cubescalefactor=0.3f; break;
            case "1": cubescalefactor=0.5f; break;
            case "2": cubescalefactor=0.8f; break;
        } GLExample.cubesize=false;}

        if(GLExample.cubespeed) {switch (GLExample.cubespeedval){
            case "0": xspeed=0.5f; yspeed=1.0f; break;
            case "1": xspeed=1.0f; yspeed=2.0f; break;
            case "2":  xspeed=5.0f; yspeed=5.0f; break;
        } GLExample.cubespeed=false;}


        gl.glDisable(GL10.GL_DITHER);
        // Depth is cleared every frame because depth testing is on.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        // Each frame starts from identity so transforms don't pile up across frames. Every object
        // below is wrapped in push and pop so its transforms stay local.
        gl.glLoadIdentity();


        gl.glEnable(GL10.GL_BLEND);
        // Source colour is added unscaled and the destination is weighted by one minus source
        // alpha, which suits premultiplied-alpha textures.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glPushMatrix();
        gl.glTranslatef(0.0f, 0.0f, -6.0f);

        // A z scale of 0 flattens the quad at depth -6, behind the cube at its default z of -5.
        gl.glScalef(1.5f, 2.5f, 0.0f);
        square.draw(gl);
        gl.glPopMatrix();

//---------------------------------------------------------------------Cube----------------------------------!
        gl.glPushMatrix();
        gl.glTranslatef(0.0f, 0.0f, z);
        gl.glScalef(cubescalefactor,cubescalefactor,cubescalefactor);
        // Because of the call order, vertices are turned about y first and the result about x.
        gl.glRotatef(xrot, 1.0f, 0.0f, 0.0f);  // x
        gl.glRotatef(yrot, 0.0f, 1.0f, 0.0f);  // y
        cube.draw(gl);
        gl.glPopMatrix();
//---------------------------------------------------------------------Cube Ends----------------------------------!

//---------------------------------------------------------------------Particles----------------------------------!
        gl.glPushMatrix();

        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // Scale keeps growing until the bound checks at the top of the next frame reset the
        // particle.
        gl.glTranslatef(xpos, ypos, -5.0f);

        gl.glScalef(scaleval , scaleval, scaleval);
        gl.glRotatef(50.0f, 1.0f, 0.0f, 0.0f);
        particle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(xpos1, ypos1, -5.0f);
        gl.glScalef(scaleval1, scaleval1, scaleval1);
        gl.glRotatef(50.0f, 1.0f, 0.0f, 0.0f);
        particle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(xpos2, ypos2, -5.0f);
        gl.glScalef(scaleval2, scaleval2, scaleval2);
        gl.glRotatef(20.0f, 1.0f, 0.0f, 0.0f);
        particle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(xpos3, ypos3, -5.0f);
        gl.glScalef(scaleval3, scaleval3, scaleval3);
        gl.glRotatef(50.0f, 1.0f, 0.0f, 0.0f);
        particle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(xpos4, ypos4, -5.0f);
        gl.glScalef(scaleval4, scaleval4, scaleval4);
        gl.glRotatef(50.0f, 1.0f, 0.0f, 0.0f);
        particle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(xpos5, ypos5, -5.0f);
        gl.glScalef(scaleval5, scaleval5, scaleval5);
        gl.glRotatef(50.0f, 1.0f, 0.0f, 0.0f);
        particle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(xpos6, ypos6, -5.0f);
        gl.glScalef(scaleval6, scaleval6, scaleval6);
        gl.glRotatef(50.0f, 1.0f, 0.0f, 0.0f);
        particle.draw(gl);
        gl.glPopMatrix();
//---------------------------------------------------------------------Particles Ends----------------------------------!

// Stop the cube while touched, otherwise restore the speed chosen in the settings
if(GLExample.ontouch){

    if(GLExample.touch){xspeed=0.0f;yspeed=0.0f;}

    if(!GLExample.touch){

        // Unlike the switch above, an unmatched cubespeedval leaves the speeds as they are,
        // possibly still 0 from the touch.
        if(GLExample.cubespeedval.equals("0")) {xspeed=0.5f; yspeed=1.0f;}
        else if(GLExample.cubespeedval.equals("1")) {xspeed=1.0f; yspeed=2.0f;}
        else if(GLExample.cubespeedval.equals("2")) {xspeed=5.0f; yspeed=5.0f;}

        GLExample.cubespeed=false;
    }

    }



        // The angles grow without wrapping; at speed "2" each gains 5 degrees per frame.
        xrot+=xspeed;
        yrot+=yspeed;

    xpos+=0.02f;    ypos+=0.01f;    scaleval+=0.01f;


        xpos1-=0.02f;    ypos1-=0.01f;    scaleval1+=0.01f;

        xpos2+=0.01f;    ypos2+=0.04f;    scaleval2+=0.01f;

        xpos3-=0.02f;    ypos3+=0.03f;    scaleval3+=0.01f;

        // Particle 4 only moves left, 0.05 per frame, so it restarts after about 45 frames at a
        // scale near 0.45.
        xpos4-=0.05f;   scaleval4+=0.01f;

        xpos5+=0.02f;    ypos5-=0.03f;    scaleval5+=0.01f;

        ypos6-=0.03f;    scaleval6+=0.01f;

}

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Guards the aspect-ratio division below against a zero height.
        if(height==0){height=1;}
        gl.glViewport(0,0,width,height);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // A 45° field of view with near 0.1 and far 100 keeps depths -5 and -6 inside the frustum;
        // a 1080x1920 surface gives an aspect of 0.5625.
        GLU.gluPerspective(gl,45.0f, (float) width / height,0.1f,100.0f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        GLU.gluPerspective(gl, 15.0f, 5.0f/3.0f, 1.0f, 100.0f);

        GLU.gluLookAt(gl,0,-10,15,0.5f,0.0f,0.0f,0.0f,1.0f,1.0f);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        // The background texture loads only here, once per surface, while onDrawFrame can reload
        // the cube and particle textures.
        square.loadGLTexture(gl, this.context);


        gl.glEnable(GL10.GL_TEXTURE_2D);

        gl.glShadeModel(GL10.GL_SMOOTH);

        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);

        gl.glClearDepthf(1.0f);

        gl.glEnable(GL10.GL_DEPTH_TEST);

        surfaceGl=gl;

        gl.glDepthFunc(GL10.GL_LEQUAL);


        // Read on every new surface with default "0" (scale 0.3), so the field's 0.5 survives only
        // when the stored value matches no case.
        String val= preferences.getString("cube_size","0");

        switch(val){
            case "0": cubescalefactor=0.3f; break;
            case "1": cubescalefactor=0.5f; break;
            case "2": cubescalefactor=0.8f; break;
        }

        // Later texture changes arrive through the GLExample flags handled in onDrawFrame.
        cube.loadGLTexture(gl, this.context);

        particle.loadGLTexture(gl, this.context);

    }
}
