/*
 * Describes a rectangle of a power-of-two GL texture and the texture coordinates that select it.
 * The constructor rounds the size up to powers of two and selects the whole surface. resize picks
 * a sub-rectangle in pixels, scaled by scale, and rebuilds the coordinates. upload allocates empty
 * storage on the GL side, bind makes it current with its coordinates for Sprite.draw, and unload
 * frees it. The uploaded flag makes a repeated upload or unload throw.
 */
package com.obvitro.olmec.media.flump.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
  private FloatBuffer textureCoordinates;
  private int id;
  private int width;
  private int height;
  private int textureWidth;
  private int textureHeight;
  private float scale;
  private boolean uploaded = false;
  private int left;
  private int top;
  private int right;
  private int bottom;

  public Texture(int width, int height, float scale) {
    this.width = width;
    this.height = height;
    // 32 bytes hold 8 floats: four corners of s, t.
    textureCoordinates = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    textureWidth = roundUpToPowerOfTwo(width);
    textureHeight = roundUpToPowerOfTwo(height);
    this.scale = scale;
    // Selects the full padded surface, so getWidth and getHeight then return textureWidth and
    // textureHeight rather than the given width and height.
    resize(0, 0, textureWidth, textureHeight);
  }

  public void resize(int left, int top, int right, int bottom) {
    resize(left, top, right, bottom, this.scale);
  }

  public void resize(int left, int top, int right, int bottom, float scale) {
    width = right - left;
    height = bottom - top;
    // Sizes are checked in pixels before scaling, so the rectangle may neither exceed the padded
    // surface nor be inverted.
    if (width > textureWidth || height > textureHeight) throw new IllegalStateException("The specified size is larger than the texture surface");
    if (width < 0 || height < 0) throw new IllegalStateException("The specified size is negative");

    // Pixel edges become 0..1 coordinates: multiply by scale, divide by the padded size, then pull
    // inward by 0.001 so sampling stays inside the rectangle. For example, right = 512 on a
    // 512-wide texture at scale 1 gives 0.999.
    float realTop = top * scale / textureHeight + 0.001F;
    float realLeft = left * scale/ textureWidth + 0.001F;
    float realBottom = bottom * scale/ textureHeight - 0.001F;
    float realRight = right * scale/  textureWidth - 0.001F;

    float[] textureCoords = new float[]{
            realLeft, realTop,
            realLeft, realBottom, 
            realRight, realTop,
            realRight, realBottom};

    textureCoordinates.put(textureCoords);
    textureCoordinates.position(0);

    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    // Keeping the scale lets the four-argument resize reuse it.
    this.scale = scale;
  }

  public void upload(GL10 gl10) {
    if (uploaded) {
      throw new IllegalStateException("This texture has already been uploaded");
    } else {
      int[] textures = new int[1];
      gl10.glGenTextures(1, textures, 0);
      id = textures[0];
      gl10.glBindTexture(3553, id);
      gl10.glTexParameterf(3553, 10241, 9729.0F); //minification filter
      gl10.glTexParameterf(3553, 10240, 9729.0F); //magnification filter
      gl10.glTexParameterf(3553, 10242, 33071.0F); //wrap s
      gl10.glTexParameterf(3553, 10243, 33071.0F); //wrap t
      // allocateDirect returns zeroed memory, so the texture starts as textureWidth*textureHeight
      // texels of four bytes, all zero.
      ByteBuffer pixels = ByteBuffer.allocateDirect(textureWidth * 4 * textureHeight).order(ByteOrder.nativeOrder());
      gl10.glTexImage2D(3553, 0, 6408, textureWidth, textureHeight, 0, 6408, 5121, pixels);
      uploaded = true;
    }
  }

  public void bind(GL10 gl) {
    gl.glBindTexture(3553, id);
    // Sprite.draw enables the client arrays before calling this, so the coordinate pointer set
    // here feeds the draw that follows.
    gl.glTexCoordPointer(2, 5126, 0, textureCoordinates);
  }

  public void unload(GL10 gl) {
    if (!uploaded) {
      throw new IllegalStateException("This texture is not uploaded");
    } else {
      int[] textures = new int[]{id};
      // Only the GL name is freed. The coordinates stay, and a later upload generates a new name.
      gl.glDeleteTextures(1, textures, 0);
      uploaded = false;
    }
  }

  private int roundUpToPowerOfTwo(int number) {
    // Spreads the highest set bit of number - 1 into all lower bits, then adds one. For example,
    // 300 becomes 299, then 511, then 512, while an exact power such as 256 stays 256, and 0
    // yields 0.
    number--;
    number |= number >> 1;
    number |= number >> 2;
    number |= number >> 4;
    number |= number >> 8;
    number |= number >> 16;
    number++;
    return number;
  }

  public float getWidth() {
    return (float)this.width;
  }

  public float getHeight() {
    return (float)this.height;
  }

  public float getTextureWidth() {
    return (float)this.textureWidth;
  }

  public float getTextureHeight() {
    return (float)this.textureHeight;
  }

  @Override
  public String toString() {

    return String.format("Texture{\n %s = %s\n}",
      "id", id);
  }
}
