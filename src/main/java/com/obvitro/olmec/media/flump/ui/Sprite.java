/*
 * Draws one texture as a quad centred on its own origin. The quad is shifted so its top-left lands
 * at (x, y), then scaled by scaleX and scaleY. setTexture rebuilds the vertices from the texture's
 * size. draw binds the texture, which also supplies the texture coordinates, before drawing the
 * four vertices.
 */
package com.obvitro.olmec.media.flump.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {
  private FloatBuffer coordinatesBuffer;
  private Texture texture;
  private float x = 0.0F;
  private float y = 0.0F;
  private float width;
  private float height;
  private float scaleX = 1.0F;
  private float scaleY = 1.0F;

  public Sprite(Texture texture) {
    // 48 bytes hold 12 floats: four vertices of x, y, z.
    coordinatesBuffer = ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer();
    setTexture(texture);
  }

  public void setTexture(Texture texture) {
    this.texture = texture;
    width = texture.getWidth();
    height = texture.getHeight();
    float halfWidth = width / 2.0F;
    float halfHeight = height / 2.0F;
    // Corners are centred on (x, y). With x and y at 0 and a 100x60 texture, they run from (-50,
    // -30) to (50, 30).
    float top = y - halfHeight;
    float bottom = y + halfHeight;
    float left = x - halfWidth;
    float right = x + halfWidth;
    // The vertex order matches the corner order of Texture's coordinates, so each vertex gets its
    // matching texture corner.
    float[] coords = new float[]{
            left, top, 0.0F,
            left, bottom, 0.0F,
            right, top, 0.0F,
            right, bottom, 0.0F};
    coordinatesBuffer.put(coords);
    // Rewinding lets glVertexPointer read from the first float.
    coordinatesBuffer.position(0);

  }

  public void draw(GL10 gl) {
    gl.glEnableClientState(32888);
    gl.glEnableClientState(32884);
    gl.glPushMatrix();
    // The scale is applied before the translation in matrix order, so the translation offset is
    // scaled too.
    gl.glScalef(scaleX, scaleY, 1.0F);
    // Moving by half the size shifts the centred quad so its top-left corner sits at (x, y).
    gl.glTranslatef(x + width / 2.0F, y + height / 2.0F, 0.0F);
    gl.glTranslatef(0.0F, 0.0F, 0.0F);
    texture.bind(gl);
    gl.glVertexPointer(3, 5126, 0, coordinatesBuffer);
    gl.glDrawArrays(5, 0, 4);
    gl.glPopMatrix();
    gl.glDisableClientState(32888);
    gl.glDisableClientState(32884);
  }

  public void setScaleX(float scaleX) {
    this.scaleX = scaleX;
  }

  public void setScaleY(float scaleY) {
    this.scaleY = scaleY;
  }
}
