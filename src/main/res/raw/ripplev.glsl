precision mediump float;
in vec4 a_position;
in vec3 a_normal;
in vec2 a_texcoord;
uniform mat4 u_mvp;
uniform mat4 _Positions0;
uniform vec4 _Intensities0;
uniform vec4 _Radius0;
out vec2 texcoord;
out float ripple;
void main() {
  texcoord = a_texcoord;
  float d = distance(normalize(a_position.xyz), _Positions0[0].xyz);
  ripple = _Intensities0.x * max(0.0, _Radius0.x - d);
  gl_Position = u_mvp * a_position;
}
