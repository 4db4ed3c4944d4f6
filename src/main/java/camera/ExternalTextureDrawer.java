/*
 * Draws an external texture as a full-screen quad with OpenGL ES 2.0. The constructor compiles and
 * links a shader pair, looks up its two attributes and two uniforms, and then creates the texture.
 * draw renders that texture using a caller-supplied texture matrix and a rotation about the z
 * axis. Every GL call here needs a GL context that is current on the calling thread, and the
 * constructor must finish before draw is called. A checkGlError call follows the GL steps, so a GL
 * error surfaces as a RuntimeException instead of a silent bad frame.
 */
package camera;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

public final class ExternalTextureDrawer {
    private final int textureId;
    /**
     * Zero means no program; in that case the constructor throws before any location is read.
     */
    private int program;

    private final int positionLocation;

    private final int texCoordLocation;

    private final int mvpMatrixLocation;

    private final int texMatrixLocation;

    private final int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.checkGlError("glGenTextures");
        int texId = textures[0];
        // 36197 is GL_TEXTURE_EXTERNAL_OES
        GLES20.glBindTexture(36197, texId);
        this.checkGlError("glBindTexture " + texId);
        // 10241/9728 sets GL_TEXTURE_MIN_FILTER to GL_NEAREST and 10240/9729 sets
        // GL_TEXTURE_MAG_FILTER to GL_LINEAR; both wrap axes use GL_CLAMP_TO_EDGE (33071), the
        // only wrap mode external textures accept.
        GLES20.glTexParameterf(36197, 10241, 9728.0F);
        GLES20.glTexParameterf(36197, 10240, 9729.0F);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        this.checkGlError("glTexParameter");
        return texId;
    }

    /**
     * Returns 0 if the vertex shader (35633, GL_VERTEX_SHADER) or the fragment shader (35632,
     * GL_FRAGMENT_SHADER) fails to compile, or if linking fails, so the caller only has to test
     * for 0; the fragment shader is not compiled at all when the vertex shader fails.
     */
    private final int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = this.loadShader(35633, vertexSource);
        if (vertexShader != 0) {
            int fragmentShader = this.loadShader(35632, fragmentSource);
            if (fragmentShader != 0) {
                int program = GLES20.glCreateProgram();
                this.checkGlError("glCreateProgram");
                if (program == 0) {
                    Log.e("GLESDrawer", "Could not create program");
                }

                GLES20.glAttachShader(program, vertexShader);
                this.checkGlError("glAttachShader");
                GLES20.glAttachShader(program, fragmentShader);
                this.checkGlError("glAttachShader");
                GLES20.glLinkProgram(program);
                int[] linkStatus = new int[1];
                // 35714 is GL_LINK_STATUS; any value other than GL_TRUE (1) logs the info log and
                // deletes the program, so 0 is returned.
                GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
                if (linkStatus[0] != 1) {
                    Log.e("GLESDrawer", "Could not link program: ");
                    Log.e("GLESDrawer", GLES20.glGetProgramInfoLog(program));
                    GLES20.glDeleteProgram(program);
                    program = 0;
                }

                return program;
            }
        }

        return 0;
    }

    /**
     * glGetAttribLocation and glGetUniformLocation return -1 when the name is not an active
     * variable of the linked program, for example when the compiler drops an unused one; that case
     * becomes an exception here.
     */
    private final void checkLocation(int location, String label) {
        if (location < 0) {
            throw new RuntimeException("Invalid GLES label " + label);
        }
    }

    /**
     * glGetError reports and clears one pending flag; for example code 1280 is logged and thrown
     * as "op: glError 0x500".
     */
    private final void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != 0) {
            String message = op + ": glError 0x" + Integer.toHexString(error);
            Log.e("GLESDrawer", message);
            throw new RuntimeException(message);
        }
    }

    private final int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        this.checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        // 35713 is GL_COMPILE_STATUS; on failure the info log is logged, the shader is deleted and
        // 0 is returned.
        GLES20.glGetShaderiv(shader, 35713, compiled, 0);
        if (compiled[0] == 0) {
            Log.e("GLESDrawer", "Could not compile shader " + shaderType + ":");
            Log.e("GLESDrawer", " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }

        return shader;
    }

    public ExternalTextureDrawer() {
        // The vertex stage multiplies each position by uMVPMatrix and each texture coordinate by
        // uTexMatrix, keeping only xy of the result.
        String vertexShader = "\n            uniform mat4 uMVPMatrix;\n            uniform mat4 uTexMatrix;\n            attribute vec4 aPosition;\n            attribute vec4 aTextureCoord;\n            varying vec2 vTextureCoord;\n            void main() {\n                gl_Position = uMVPMatrix * aPosition;\n                vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n            }\n        ";
        // Sampling through samplerExternalOES needs the GL_OES_EGL_image_external directive on the
        // first line of the source.
        String fragmentShader = "\n            #extension GL_OES_EGL_image_external : require\n            precision mediump float;\n            varying vec2 vTextureCoord;\n            uniform samplerExternalOES sTexture;\n            void main() {\n                gl_FragColor = texture2D(sTexture, vTextureCoord);\n            }\n        ";
        this.program = this.createProgram(vertexShader, fragmentShader);
        if (this.program == 0) {
            throw new RuntimeException("Error creating EGL Program");
        } else {
            // All four lookups must succeed, because draw passes each location straight into GL
            // calls.
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "aPosition");
            this.checkLocation(this.positionLocation, "aPosition");
            this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
            this.checkLocation(this.texCoordLocation, "aTextureCoord");
            this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
            this.checkLocation(this.mvpMatrixLocation, "uMVPMatrix");
            this.texMatrixLocation = GLES20.glGetUniformLocation(this.program, "uTexMatrix");
            this.checkLocation(this.texMatrixLocation, "uTexMatrix");
            // The texture is created last, so a shader failure throws before any texture is
            // allocated.
            this.textureId = this.createTexture();
        }
    }

    public final void draw(float[] texMatrix, int screenWidth, int screenHeight, float rotation) {
        // Throws if an error was already pending before this frame's GL work.
        this.checkGlError("draw start");
        GLES20.glUseProgram(this.program);
        this.checkGlError("glUseProgram");
        GLES20.glViewport(0, 0, screenWidth, screenHeight);
        // 33984 is GL_TEXTURE0; sTexture is never set, so it keeps its default of unit 0, which is
        // why the texture is bound on that unit.
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(36197, this.textureId);
        // The MVP starts as identity and is rotated by rotation degrees about z; with rotation 0,
        // positions pass through unchanged.
        float[] mvpMatrix = new float[16];
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.rotateM(mvpMatrix, 0, rotation, 0.0F, 0.0F, 1.0F);
        GLES20.glUniformMatrix4fv(this.mvpMatrixLocation, 1, false, mvpMatrix, 0);
        this.checkGlError("glUniformMatrix4fv");
        // texMatrix must hold at least 16 floats, read in column-major order because transpose is
        // false.
        GLES20.glUniformMatrix4fv(this.texMatrixLocation, 1, false, texMatrix, 0);
        this.checkGlError("glUniformMatrix4fv");
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        this.checkGlError("glEnableVertexAttribArray");
        // 5126 is GL_FLOAT; vertex and texture-coordinate data come from the shared full-rectangle
        // ShapeData on each call.
        GLES20.glVertexAttribPointer(this.positionLocation, ShapeHolder.getFullRectangle().getCoordsPerVertex(), 5126, false, ShapeHolder.getFullRectangle().getVertexStride(), ShapeHolder.getFullRectangle().getVertexArray());
        this.checkGlError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        this.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, ShapeHolder.getFullRectangle().getTexCoordStride(), ShapeHolder.getFullRectangle().getTexCoordArray());
        this.checkGlError("glVertexAttribPointer");
        // Mode 5 is GL_TRIANGLE_STRIP, drawn over getVertexCount vertices.
        GLES20.glDrawArrays(5, 0, ShapeHolder.getFullRectangle().getVertexCount());
        this.checkGlError("glDrawArrays");
        // Disabling the arrays and unbinding the texture and program leave neutral state for any
        // later GL code on this context.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindTexture(36197, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Id of the external texture that draw samples; it is fixed at construction.
     */
    public final int getTextureId() {
        return this.textureId;
    }
}
