precision mediump float;
uniform sampler2D main_texture;
uniform vec4 u_frame;
in vec2 texcoord;
out vec4 fragColor;
void main() {
  fragColor = texture(main_texture, u_frame.xy + texcoord * u_frame.zw);
}
