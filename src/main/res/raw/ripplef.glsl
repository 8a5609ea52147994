precision mediump float;
uniform sampler2D main_texture;
uniform float time;
uniform float speed;
uniform vec4 rimcolor;
uniform float rimPpower;
uniform float rimintensity;
in vec2 texcoord;
in float ripple;
out vec4 fragColor;
void main() {
  vec4 color = texture(main_texture, texcoord + vec2(0.0, time * speed));
  float rim = pow(rimintensity * ripple, rimPpower);
  fragColor = color * ripple + rimcolor * rim;
}
