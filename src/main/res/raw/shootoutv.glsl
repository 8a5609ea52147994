precision mediump float;
in vec4 a_position;
in vec2 a_texcoord;
uniform mat4 u_mvp;
out vec2 texcoord;
void main() {
  texcoord = a_texcoord;
  gl_Position = u_mvp * a_position;
}
